/*
 * Recycles Bomb instances: new ones are built at (0, 0) from the template bomb's texture region,
 * and returned ones lose their modifiers and handlers, then are hidden, detached and reset.
 */
package com.zaldavex.fti.play;

import org.anddev.andengine.util.pool.GenericPool;

public class BombsPool extends GenericPool<Bomb>{
	
	private Bomb mBomb;

	public BombsPool(Bomb pBomb)
	{
		this.mBomb = pBomb;
	
	}

	@Override
	protected Bomb onAllocatePoolItem() {
		return new Bomb(0, 0, this.mBomb.getBombPixelPerfectTiledTextureRegion());
	}
	@Override
 	protected void onHandleRecycleItem(final Bomb pItem) 
 	{
 		pItem.clearEntityModifiers();
 		pItem.clearUpdateHandlers();
 		pItem.setVisible(false);
 		pItem.detachSelf();
 		pItem.reset();
 	}
}
