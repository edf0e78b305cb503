package com.zaldavex.fti;

/**
 * 
 * High score record: the date it was made (tanggal) and its score.
 *
 */
public class MyScore
{
	/**
	 * Null until set, which ScoreActivity and PlayGameActivity read as "no score stored yet".
	 */
	private String tanggal;
	private long highScores;

	public String getTanggal()
	{
		return tanggal;
	}

	public void setTanggal(String tanggal)
	{
		this.tanggal = tanggal;
	}

	public long getHighScores()
	{
		return highScores;
	}

	public void setHighScores(long highScores)
	{
		this.highScores = highScores;
	}
}
