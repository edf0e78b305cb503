/*
 * Pool of Enemy instances cloned from a template enemy: each new one starts at (100, 100) with the
 * template's texture region, font and index. Recycling clears modifiers and handlers, then hides,
 * detaches and resets the enemy.
 */
package com.zaldavex.fti.play;

import org.anddev.andengine.util.pool.GenericPool;

public class EnemiesPool extends GenericPool<Enemy>{

	private int index;
	public EnemiesPool(Enemy pEnemy, int in)
	{
		this.mEnemy = pEnemy;
		this.index = in;
		
	}
	Enemy mEnemy;
	public int getIndex(){
		return this.index;
	}
	@Override
	protected Enemy onAllocatePoolItem() {
		return new Enemy(100, 100, this.mEnemy.getEnemyPixelPerfectTiledTextureRegion(),this.mEnemy.getFont(), this.mEnemy.getIndex());
		
	}

 	protected void onHandleRecycleItem(final Enemy pItem) 
 	{
 		pItem.clearEntityModifiers();
 		pItem.clearUpdateHandlers();
 		pItem.setVisible(false);
 		pItem.detachSelf();
 		pItem.reset(); 
 	}

}
