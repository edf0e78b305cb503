/*
 * Stores scores in one SQLite table named score, through Android's SQLiteOpenHelper, with a text
 * tanggal column and a numeric score column. Each access method builds its own helper from the
 * given context and opens the database. It then runs one query, insert or update and closes the
 * database.
 */
package com.zaldavex.fti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * Class ScoreDatabase used to storage sqlite high scores.
 *
 */
public class ScoreDatabase extends SQLiteOpenHelper
{
	private final static String HIGHSCORE_DB_NAME = "Highscores";
	/**
	 * Raising this number makes onUpgrade run, which discards all stored rows.
	 */
	private final static int DATABASE_VERSION = 2;

	public ScoreDatabase(Context context)
	{
		super(context, HIGHSCORE_DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sql)
	{
		sql.execSQL("CREATE TABLE score (tanggal TEXT, score LONG)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sql, int oldVersion, int newVersion)
	{
		// Drops and recreates the table, so upgrading loses every saved score.
		sql.execSQL("DROP TABLE IF EXISTS score");
		onCreate(sql);

	}

	/**
	 * Get user high score (the last stored row).
	 * @param context
	 * @return high scores
	 */
	public MyScore getHighScore(Context context)
	{
		MyScore highscore = new MyScore();
		ScoreDatabase db = new ScoreDatabase(context);
		SQLiteDatabase data = db.getReadableDatabase();
		Cursor c = data.query("score", new String[] { "tanggal", "score" }, null, null, null, null,
				null);

		// No ordering is requested, so each row overwrites the previous one and the result is the
		// last row the cursor returns. With no rows, the object stays as constructed.
		while (c.moveToNext())
		{
			highscore.setTanggal(c.getString(0));
			highscore.setHighScores(c.getLong(1));
		}

		c.close();
		data.close();
		return highscore;
	}

	/**
	 * Insert new high scores.
	 * @param context
	 * @param sc
	 */
	public void insertNewScore(Context context, MyScore sc)
	{
		ScoreDatabase db = new ScoreDatabase(context);
		SQLiteDatabase data = db.getReadableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("tanggal", sc.getTanggal());
		cv.put("score", Long.valueOf(sc.getHighScores()));
		data.insert("score", null, cv);
		data.close();
	}

	/**
	 * Update old scores by time.
	 * @param context
	 * @param tglLama
	 * @param tglBaru
	 * @param scoreBaru
	 */
	public void updateScore(Context context, String tglLama, String tglBaru, long scoreBaru)
	{
		ScoreDatabase db = new ScoreDatabase(context);
		SQLiteDatabase data = db.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("tanggal", tglBaru);
		cv.put("score", Long.valueOf(scoreBaru));
		// Rewrites every row whose tanggal equals tglLama; if none match, nothing changes and no
		// row is added.
		data.update("score", cv, "tanggal = ?", new String[] { String.valueOf(tglLama) });
		data.close();
	}
}
