/*
 * Pool of 60x60 towers cloned from a template's texture region and type, placed at (0, 200) when
 * allocated and stripped of modifiers, handlers and label when returned.
 */
package com.zaldavex.fti.play;

import org.anddev.andengine.util.pool.GenericPool;

	public class TowersPool extends GenericPool<Tower>{

		private Tower mTower;
		int index;
		public TowersPool(Tower pTower, int index)
		{
			this.mTower = pTower;
			this.index = index;
			
		}
		public int getIndex(){
			return this.index;
		}
		@Override
		protected Tower onAllocatePoolItem() {
			return new Tower(0, 200, 60, 60,this.mTower.getTowerTiledTextureRegion(), this.mTower.getTipeTower());
			
		}

	 	protected void onHandleRecycleItem(final Tower pItem) 
	 	{
	 		pItem.clearEntityModifiers();
	 		pItem.clearUpdateHandlers();
	 		// Dropping the life label here keeps a later attachLifeText on the reused tower from
	 		// stacking a second label.
	 		pItem.detachLifeText();
	 		pItem.setVisible(false);
	 		pItem.detachSelf();
	 		pItem.reset(); 
	 	}

	}
