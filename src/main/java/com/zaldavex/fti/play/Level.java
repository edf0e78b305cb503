/*
 * Difficulty table: setLevel picks one of twelve preset waves and stores its enemy count, spawn
 * delay, enemy life, movement speed, attack speed and damage to towers, which the getters then
 * return. Every getter except getCurrentLevel returns 0 until setLevel is first called. Calling it
 * with a number outside 1 to 12 updates the current level but leaves the previous wave values in
 * place.
 */
package com.zaldavex.fti.play;

public class Level {
	
	private int ENEMY_COUNT;
	private int ENEMY_ATTACK_SPEED;
	private float ENEMY_MOVEMENT_SPEED;
	private float ENEMY_DELAY;
	private int ENEMY_LIFE;
	private int ENEMY_DAMAGE_TOWER;
	/**
	 * Defaults to 1 without loading the level 1 values, so setLevel must still be called.
	 */
	private int CURRENT_LEVEL = 1;
	
	public Level(){
		
	}
	public void setLevel(int n){
		CURRENT_LEVEL = n;
		
		// Across the table, enemy life rises from 70 to 500 and tower damage from 1 to 30, count
		// grows from 10 to 20, attack speed falls from 100 to 60, movement speed steps down from
		// 8.0 to 7.0, and delay mostly alternates between 1.5 and 1.0.
		switch(CURRENT_LEVEL)
		{
			case 1:
				this.ENEMY_COUNT = 10;
				this.ENEMY_DELAY = 1.5f;
				this.ENEMY_LIFE = 70;
				this.ENEMY_MOVEMENT_SPEED = 8.0f;
				this.ENEMY_ATTACK_SPEED = 100;
				this.ENEMY_DAMAGE_TOWER = 1;
				break;
			case 2:
				this.ENEMY_COUNT = 10;
				this.ENEMY_DELAY = 1.5f;
				this.ENEMY_LIFE = 80;
				this.ENEMY_MOVEMENT_SPEED = 8.0f;
				this.ENEMY_ATTACK_SPEED = 100;
				this.ENEMY_DAMAGE_TOWER = 2;
				break;
				
			case 3:
				this.ENEMY_COUNT = 10;
				this.ENEMY_DELAY = 1.0f;
				this.ENEMY_LIFE = 90;
				this.ENEMY_MOVEMENT_SPEED = 8.0f;
				this.ENEMY_ATTACK_SPEED = 100;
				this.ENEMY_DAMAGE_TOWER = 3;
				break;
				
			case 4:
				this.ENEMY_COUNT = 12;
				this.ENEMY_DELAY = 1.5f;
				this.ENEMY_LIFE = 100;
				this.ENEMY_MOVEMENT_SPEED = 8.0f;
				this.ENEMY_ATTACK_SPEED = 90;
				this.ENEMY_DAMAGE_TOWER = 4;
				break;
				
			// For example, setLevel(5) yields 13 enemies, delay 1.0, life 120, movement speed 7.5,
			// attack speed 90 and tower damage 5.
			case 5:
				this.ENEMY_COUNT = 13;
				this.ENEMY_DELAY = 1.0f;
				this.ENEMY_LIFE = 120;
				this.ENEMY_MOVEMENT_SPEED = 7.5f;
				this.ENEMY_ATTACK_SPEED = 90;
				this.ENEMY_DAMAGE_TOWER = 5;
				break;
				
			case 6:
				this.ENEMY_COUNT = 14;
				this.ENEMY_DELAY = 1.5f;
				this.ENEMY_LIFE = 150;
				this.ENEMY_MOVEMENT_SPEED = 7.5f;
				this.ENEMY_ATTACK_SPEED = 90;
				this.ENEMY_DAMAGE_TOWER = 6;
				break;
			
			case 7:
				this.ENEMY_COUNT = 15;
				this.ENEMY_DELAY = 1.0f;
				this.ENEMY_LIFE = 200;
				this.ENEMY_MOVEMENT_SPEED = 7.5f;
				this.ENEMY_ATTACK_SPEED = 90;
				this.ENEMY_DAMAGE_TOWER = 7;
				break;
			
			case 8:
				this.ENEMY_COUNT = 16;
				this.ENEMY_DELAY = 1.5f;
				this.ENEMY_LIFE = 250;
				this.ENEMY_MOVEMENT_SPEED = 7.0f;
				this.ENEMY_ATTACK_SPEED = 75;
				this.ENEMY_DAMAGE_TOWER = 8;
				break;
			
			case 9:
				this.ENEMY_COUNT = 17;
				this.ENEMY_DELAY = 1.0f;
				this.ENEMY_LIFE = 300;
				this.ENEMY_MOVEMENT_SPEED = 7.0f;
				this.ENEMY_ATTACK_SPEED = 75;
				this.ENEMY_DAMAGE_TOWER = 10;
				break;
			
			case 10:
				this.ENEMY_COUNT = 18;
				this.ENEMY_DELAY = 1.5f;
				this.ENEMY_LIFE = 350;
				this.ENEMY_MOVEMENT_SPEED = 7.0f;
				this.ENEMY_ATTACK_SPEED = 75;
				this.ENEMY_DAMAGE_TOWER = 15;
				break;
			
			case 11:
				this.ENEMY_COUNT = 19;
				this.ENEMY_DELAY = 1.0f;
				this.ENEMY_LIFE = 400;
				this.ENEMY_MOVEMENT_SPEED = 7.0f;
				this.ENEMY_ATTACK_SPEED = 75;
				this.ENEMY_DAMAGE_TOWER = 20;
				break;
			
			case 12:
				this.ENEMY_COUNT = 20;
				this.ENEMY_DELAY = 1.0f;
				this.ENEMY_LIFE = 500;
				this.ENEMY_MOVEMENT_SPEED = 7.0f;
				this.ENEMY_ATTACK_SPEED = 60;
				this.ENEMY_DAMAGE_TOWER = 30;
				break;
		}
	}

	public int getEnemyCount(){
		return this.ENEMY_COUNT;
	}
	public int getEnemyLife(){
		return this.ENEMY_LIFE;
	}
	public float getEnemyDelay(){
		return this.ENEMY_DELAY;
	}
	public float getEnemyMovementSpeed(){
		return this.ENEMY_MOVEMENT_SPEED;
	}
	public int getEnemyAttackSpeed(){
		return this.ENEMY_ATTACK_SPEED;
	}
	public int getCurrentLevel(){
		return this.CURRENT_LEVEL;
	}
	public int getEnemyTowerDamage(){
		return this.ENEMY_DAMAGE_TOWER;
	}
}
