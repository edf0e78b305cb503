/*
 * Pool of Bullet instances that share one template's texture region and tower type; the index is
 * stored only so callers can read it back.
 */
package com.zaldavex.fti.play;

import org.anddev.andengine.util.pool.GenericPool;

public class BulletsPool extends GenericPool<Bullet>{
	 
	private Bullet mBullet;
	private int index;

	public BulletsPool(Bullet pBullet, int index )
	{
		this.mBullet = pBullet;
		this.index = index;
	
	}
	public int getIndex(){
		return this.index;
	}
	@Override
	protected Bullet onAllocatePoolItem() 
	{
		return new Bullet(0, 300, this.mBullet.getBulletPerfectTiledTextureRegion(), this.mBullet.getTipeTower());
	}

 	protected void onHandleRecycleItem(final Bullet pItem) 
 	{
 		pItem.clearEntityModifiers();
 		pItem.clearUpdateHandlers();
 		pItem.setVisible(false);
 		pItem.detachSelf();
 		pItem.reset(); 
 	}

 	/**
 	 * Resets again on obtain, so every bullet handed out starts from a reset state, whether it was
 	 * just allocated or recycled.
 	 */
 	protected void onHandleObtainItem(final Bullet pItem) {
 		pItem.reset();
 	} 
}
