/*
 * Holds app-wide constants: two side indices, string ids for piece kinds, ids for match list kinds
 * plus one activity id, a URL for the latest records, a log tag, and two preference keys for
 * interstitial ad settings.
 */
package com.evtazo.kisyu.model.constant;

public class Constant {

	/**
	 * The two sides are 0 and 1, so they can index two-element arrays.
	 */
	public static final int THIS_SIDE = 0;
	public static final int COUNTER_SIDE = 1;
	
	/**
	 * Piece ids are the Strings "0" to "13", fourteen distinct values, so they are compared as
	 * text rather than as numbers.
	 */
	public static final String PIECE_ID_GYOKU = "0";
	public static final String PIECE_ID_KIN = "1";
	public static final String PIECE_ID_GIN = "2";
	public static final String PIECE_ID_KEI = "3";
	public static final String PIECE_ID_KYO = "4";
	public static final String PIECE_ID_KAKU = "5";
	public static final String PIECE_ID_HISHA = "6";
	public static final String PIECE_ID_FU = "7";
	public static final String PIECE_ID_NARIGIN = "8";
	public static final String PIECE_ID_NARIKEI = "9";
	public static final String PIECE_ID_NARIKYO = "10";
	public static final String PIECE_ID_UMA = "11";
	public static final String PIECE_ID_RYU = "12";
	public static final String PIECE_ID_TO = "13";

	/**
	 * Match kind ids are boxed Integers 0 to 2.
	 */
	public static final Integer MATCH_KIND_ID_LATEST = 0;
	public static final Integer MATCH_KIND_ID_SEARCH = 1;
	public static final Integer MATCH_KIND_ID_POSITION_SEARCH = 2;
	public static final Integer SHOGI_BOARD_ACTIVITY_ID = 10;
	
	public static final String KIFU_DB_LATEST_RECORDS_URL = "http://wiki.optus.nu/shogi/index.php?lan=jp&page=registerdfile";

	public static final String LOG_TAG = "freeShogiBoardLogTag";
	
	/**
	 * Names used for storing an interstitial show count and an interstitial setting. The stored
	 * values themselves are not defined here.
	 */
	public static final String ADMOB_INTERSTITIAL_COUNT = "AdMobInterstitialShowCount";
	public static final String ADMOB_INTERSTITIAL_KEY = "AdMobInterstitialSetting";
}
