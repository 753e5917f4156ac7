/*
 * Runs a shogi board screen with two modes: a play mode, where taps on the 81 squares and 16
 * hand-piece buttons make and record moves, and a read mode, which steps through a list of Move
 * objects. Records come in three ways: as the app's saved comma-separated text, as KIF-style text
 * from the intent or the clipboard, or through a RecordLoader started when a search or list screen
 * returns a record URL. Every step forward or back goes through moveList and currentMoveIndex.
 * Those two must stay in step with the pieces held by the buttons, the hand counts and
 * currentSide. Menus and dialogs open the record, search, setting and comment screens, and
 * onActivityResult handles what they return.
 */
package com.evtazo.kisyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtazo.kisyu.R;
import com.evtazo.kisyu.activity.comment.CommentActivity;
import com.evtazo.kisyu.activity.move.MoveListActivity;
import com.evtazo.kisyu.activity.record.LoadRecordActivity;
import com.evtazo.kisyu.activity.record.RecordListActivity;
import com.evtazo.kisyu.activity.record.SaveRecordActivity;
import com.evtazo.kisyu.activity.search.SearchRecordActivity;
import com.evtazo.kisyu.model.constant.Constant;
import com.evtazo.kisyu.model.match.Match;
import com.evtazo.kisyu.model.move.Move;
import com.evtazo.kisyu.model.move.Record;
import com.evtazo.kisyu.model.piece.Fu;
import com.evtazo.kisyu.model.piece.Gin;
import com.evtazo.kisyu.model.piece.Gyoku;
import com.evtazo.kisyu.model.piece.Hisha;
import com.evtazo.kisyu.model.piece.Kaku;
import com.evtazo.kisyu.model.piece.Keima;
import com.evtazo.kisyu.model.piece.Kin;
import com.evtazo.kisyu.model.piece.Kyo;
import com.evtazo.kisyu.model.piece.Piece;
import com.evtazo.kisyu.util.MotionControl;
import com.evtazo.kisyu.util.RecordLoader;
import com.evtazo.kisyu.util.ShogiBoardApplication;
import com.evtazo.kisyu.view.CapturedPieceButton;
import com.evtazo.kisyu.view.SerializableTextView;
import com.evtazo.kisyu.view.SquareButton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the position itself in the view objects: each SquareButton and CapturedPieceButton carries
 * its own piece and count. The fields track only the selection, the mode, the side to move and the
 * move history. The activity is also the callback for the loader that fetches a record from a URL.
 */
public class ShogiBoardActivity extends Activity implements LoaderManager.LoaderCallbacks<List<Move>> {

	private static final String logTag = Constant.LOG_TAG;
	/**
	 * mode holds one of these two values. In play mode, taps on squares and hand pieces make
	 * moves. In read mode those taps are ignored and the rewind and forward buttons step through
	 * moveList.
	 */
	private final static int PLAY_MODE = 0;
	private final static int READ_MODE = 1;
	/**
	 * Each *_ACTION_INDEX constant is a position in one action dialog's item array, so constants
	 * from different dialogs share values. Each group must follow the order of its own dialog's
	 * array.
	 */
	private final static int CONDITION_SEARCH_RECORD_ACTION_INDEX = 0;
	private final static int POSITION_SEARCH_RECORD_ACTION_INDEX = 1;
	private final static int CHECK_RECORD_ACTION_INDEX = 2;
	private final static int PREVIOUS_SEARCH_RECORD_ACTION_INDEX = 3;
	private final static int READ_RECORD_ACTION_INDEX = 0;
	private final static int SAVE_RECORD_ACTION_INDEX = 1;
	private final static int SHARE_RECORD_ACTION_INDEX = 2;
	private final static int GET_RECORD_ACTION_INDEX = 3;
	private final static int EDIT_BOARD_ACTION_INDEX = 4;
	private final static int INITIALIZE_ACTION_INDEX = 0;
	private final static int MANAGE_RECORD_ACTION_INDEX = 1;
	private final static int SETTING_ACTION_INDEX = 2;
	private final static int LOAD_RECORD_ACTION_INDEX = 3;
	private final static int CANCEL_LOAD_ACTION_INDEX = 4;
	private final static int CANCEL_GET_RECORD_ACTION_INDEX = 2;
	private final static int CANCEL_RECORD_ACTION_INDEX = 5;
	private final static int CANCEL_ACTION_INDEX = 4;
	private final static int GET_RECORD_URL_ACTION_INDEX = 0;
	private final static int GET_RECORD_CLIPBOARD_ACTION_INDEX = 1;

	/**
	 * Request codes for startActivityForResult. onActivityResult dispatches on them, and the five
	 * search and list codes all end by restarting the record loader.
	 */
	private final static int SAVE_RECORD_ACTIVITY_ID = 0;
	private final static int RECORD_LIST_ACTIVITY_ID = 1;
	private final static int SETTING_ACTIVITY_ID = 2;
	private final static int MATCH_LIST_ACTIVITY_ID = 3;
	private final static int SEARCH_RECORD_ACTIVITY_ID = 4;
	private final static int GET_RECORD_ACTIVITY_ID = 5;
	private final static int POSITION_MATCH_LIST_ACTIVITY_ID = 6;
	private final static int MOVE_LIST_ACTIVITY_ID = 7;
	private final static int PREVIOUS_SEARCH_ACTIVITY_ID = 8;

	/**
	 * Fling limits in pixels and pixels per second. A swipe counts only if it travels more than
	 * 120 horizontally at more than 200, with no more than 250 of vertical drift.
	 */
	private final static int SWIPE_MIN_DISTANCE = 120;
	private final static int SWIPE_MAX_OFF_PATH = 250;
	private final static int SWIPE_THRESHOLD_VELOCITY = 200;

	private GestureDetector mGestureDetector;
	private RelativeLayout boardLayout;
	/**
	 * One field per square, named file then rank: button76 is file 7, rank 6, which matches its
	 * setPosition(7, 6) call and its squareMap key "76".
	 */
	private SquareButton button11, button21, button31, button41, button51, button61, button71, button81, button91;
	private SquareButton button12, button22, button32, button42, button52, button62, button72, button82, button92;
	private SquareButton button13, button23, button33, button43, button53, button63, button73, button83, button93;
	private SquareButton button14, button24, button34, button44, button54, button64, button74, button84, button94;
	private SquareButton button15, button25, button35, button45, button55, button65, button75, button85, button95;
	private SquareButton button16, button26, button36, button46, button56, button66, button76, button86, button96;
	private SquareButton button17, button27, button37, button47, button57, button67, button77, button87, button97;
	private SquareButton button18, button28, button38, button48, button58, button68, button78, button88, button98;
	private SquareButton button19, button29, button39, button49, button59, button69, button79, button89, button99;

	/**
	 * Hand slots: 01 to 08 belong to THIS_SIDE and 11 to 18 to COUNTER_SIDE, the same split
	 * loadViews uses when it fills the two lists below.
	 */
	private CapturedPieceButton cpButton01, cpButton02, cpButton03, cpButton04;
	private CapturedPieceButton cpButton05, cpButton06, cpButton07, cpButton08;
	private CapturedPieceButton cpButton11, cpButton12, cpButton13, cpButton14;
	private CapturedPieceButton cpButton15, cpButton16, cpButton17, cpButton18;

	/**
	 * selectedSquare is the source of the pending move, either a board square or a hand button.
	 * targetSquare is its destination. previousSquare is the square currently highlighted as the
	 * latest move's destination.
	 */
	private SquareButton selectedSquare, previousSquare, targetSquare;
	private SerializableTextView cpNumText01, cpNumText02, cpNumText03, cpNumText04;
	private SerializableTextView cpNumText05, cpNumText06, cpNumText07, cpNumText08;
	private SerializableTextView cpNumText11, cpNumText12, cpNumText13, cpNumText14;
	private SerializableTextView cpNumText15, cpNumText16, cpNumText17, cpNumText18;

	/**
	 * Tap state: one flag is set after a first tap on a board piece, the other after a tap on a
	 * hand piece, and canRewind refuses to step back while either is set. isBoardRotated swaps the
	 * meaning of the rewind and forward buttons and turns swipes off.
	 */
	private Boolean isLocatedPieceSelected = false;
	private Boolean isCapturedPieceSelected = false;
	private Boolean isBoardRotated = false;

	/**
	 * Maps a two-digit key, file then rank such as "55", to its square. Keys are only 11 to 99
	 * without zeros, so the "0" coordinates of a drop find no entry.
	 */
	private Map<String, SquareButton> squareMap;
	private List<CapturedPieceButton> thisSideCapturedButtonList = new ArrayList<>();
	private List<CapturedPieceButton> counterSideCapturedButtonList = new ArrayList<>();

	/**
	 * Moves played or loaded. Entry i is the move that leads to the position shown when
	 * currentMoveIndex equals i.
	 */
	private List<Move> moveList = new ArrayList<>();
	private Integer currentSide; // 0:先手番 1:後手番
	private Integer mode; // 0:対局モード 1:棋譜再生
	private Integer currentMoveIndex; // -1:初期配置 0:1手目後 1:2手目後 ...
	/**
	 * Match header parsed from a record. initializeBoard sets it to null, so callers that still
	 * need it after a reload save it and put it back around onLoadFinished.
	 */
	private Match currentMatch;
	private String currentRecordTitle;
	private String recordUrl;
	private String recordCharset;
	/**
	 * Scroll state returned by the match list screen. It is handed back when the latest-records
	 * list is opened again.
	 */
	private Integer matchListPosition;
	private Integer matchListY;

	private TextView matchNameTextView;
	private TextView firstPlayerTextView;
	private TextView secondPlayerTextView;

	private Button rewindButton;
	private Button forwardButton;
	private Button commentButton;

	/**
	 * Single-stream pool holding the piece sound; onDestroy releases it.
	 */
	private SoundPool mSoundPool;
	private int mSoundId;
	/**
	 * Both flags are read from the settings preferences by loadSettings. The sound flag is also
	 * turned off for a while when many steps are replayed in a loop, so the sound does not play
	 * once per step.
	 */
	private Boolean isSoundAvailable;
	private Boolean isMotionFree;

	/**
	 * Builds the loader from the URL and charset that onActivityResult stored in the fields, and
	 * starts it at once with forceLoad. Those fields must therefore be set before initLoader runs.
	 * The id and args are not read.
	 */
	@Override
	// 棋譜を読み込む
	public Loader<List<Move>> onCreateLoader(int id, Bundle args) {
		RecordLoader loader = new RecordLoader(getApplication());
		loader.setRecordUrl(recordUrl);
		loader.setRecordCharset(recordCharset);
		loader.forceLoad();
		return loader;
	}

	/**
	 * Switches the board to read mode with a parsed move list. It is also called directly with a
	 * null loader for records parsed from the intent or the clipboard; then the header block at
	 * the end is skipped. An empty list only shows an alert and leaves the board and history as
	 * they were.
	 */
	@Override
	public void onLoadFinished(Loader<List<Move>> loader, List<Move> dataList) {

		List<Move> newMoveList = new ArrayList<>();

		if (dataList.size() == 0) {
			showAlert("棋譜を読み込めませんでした");
			return;
		}

		for (Move move : dataList) {

			// Coordinates become squareMap keys by string concatenation: previous file 7 and rank
			// 7 give "77". A drop carries "0" and "0", and "00" is not a key, so its previous
			// square stays null until forwardMove finds the hand button.
			SquareButton previousSquare = squareMap.get("" + move.getPreviousX() + move.getPreviousY());
			SquareButton currentSquare = squareMap.get("" + move.getCurrentX() + move.getCurrentY());

			move.setPreviousSquare(previousSquare);
			move.setCurrentSquare(currentSquare);
			newMoveList.add(move);
		}
		// The reset comes after the mapping loop and before moveList is assigned. initializeBoard
		// replaces moveList with an empty list and clears currentMatch, so assigning earlier would
		// lose the moves.
		initializeBoard();
		disableSquareButton();
		mode = READ_MODE;
		rewindButton.setClickable(true);
		forwardButton.setClickable(true);
		moveList = newMoveList;

		// Only a real RecordLoader carries a parsed Match. Its header fills the match label and
		// both player labels.
		if (loader instanceof RecordLoader) {
			getActionBar().setTitle("初期画面");
			getActionBar().setIcon(R.drawable.s_to);

			currentMatch = ((RecordLoader) loader).getMatch();
			matchNameTextView.setText(currentMatch.getMatchTitle());
			firstPlayerTextView.setText("▲" + currentMatch.getFirstPlayer());
			secondPlayerTextView.setText("△" + currentMatch.getSecondPlayer());
		}
	}

	public void onLoaderReset(Loader<List<Move>> loader) {
	}

	/**
	 * Order matters here. The views must be found before initializeBoard sets pieces on the
	 * buttons. squareMap must exist before loadForkRecord, because onLoadFinished maps coordinates
	 * to squares and disables them through it. Every creation ends by opening the record passed in
	 * the intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shogi_board);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setIcon(R.drawable.s_fu);

		loadViews();
		initializeBoard();
		initializeSquareDic();
		mGestureDetector = new GestureDetector(this, mOnGestureListener);
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		mSoundId = mSoundPool.load(getApplicationContext(), R.raw.komaoto1, 0);
		loadForkRecord();

		addAdView();
	}

	@Override
	protected void onDestroy() {
		// Frees the sound pool before the activity is destroyed.
		mSoundPool.release();
		super.onDestroy();
	}

	/**
	 * Opens the record text from the launching intent in read mode and jumps to defaultIndex. That
	 * index is 0 when the extra is absent, which is the position after the first move. The caption
	 * stands in for the match title. The player labels are hidden because onLoadFinished with a
	 * null loader leaves them empty.
	 */
	public void loadForkRecord() {

		Intent intent = this.getIntent();
		String recordText = intent.getStringExtra("recordText");
		String caption = intent.getStringExtra("caption");
		Integer defaultIndex = intent.getIntExtra("defaultIndex", 0);

		onLoadFinished(null, getMoveListFromRecord(recordText));
		shiftMove(defaultIndex);
		getActionBar().setTitle("初期画面");
		matchNameTextView.setText(caption);
		firstPlayerTextView.setVisibility(View.INVISIBLE);
		secondPlayerTextView.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Any key press sets the result code to this screen's id, and the calling activity
		// receives it when this screen finishes.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			setResult(Constant.SHOGI_BOARD_ACTIVITY_ID);
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shogi_board, menu);
		return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The home button opens settings in play mode and the move list in read mode. The restore item
	 * undoes the last move in play mode and closes the screen in read mode. Rotation falls through
	 * to the superclass call at the end instead of returning true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			if (mode == PLAY_MODE) {
				openSetting();
			} else {
				// An empty history in read mode has no list to show, so the tap is consumed and
				// nothing else happens.
				if (moveList.size() <= 0) {
					return true;
				}
				Intent intent = new Intent(this, MoveListActivity.class);

				// Entries are numbered from 1 with a pre-increment, so the third move becomes "3 "
				// followed by its move text. The current index is passed too, so the list can open
				// at the move shown on the board.
				ArrayList<String> arrayList = new ArrayList<>();
				Integer count = 0;
				for (Move move : moveList) {
					arrayList.add(String.valueOf(++count) + " " + move.getMoveText(true));
				}
				intent.putStringArrayListExtra("moveList", arrayList);
				intent.putExtra("moveListPosition", currentMoveIndex);

				this.startActivityForResult(intent, MOVE_LIST_ACTIVITY_ID);
			}

			return true;
		case R.id.action_restore:
			if (mode == PLAY_MODE) {
				// Undo in play mode. restoreMove needs the index of the move being undone, so it
				// runs before the index is decremented, and the last entry is removed only after
				// that. The pending-selection check in canRewind keeps a half-made move from being
				// undone.
				if (canRewind()) {
					restoreMove(currentMoveIndex);
					currentMoveIndex--;
					moveList.remove(moveList.size() - 1);
				}
			} else {
				setResult(Constant.SHOGI_BOARD_ACTIVITY_ID);
				finish();
			}
			return true;
		case R.id.action_rotate:
			rotateBoard();
			break;
		case R.id.action_menu:
			showActionAlert();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返り値を取得できる
		if (data == null) {
			return;
		}

		if (requestCode == SAVE_RECORD_ACTIVITY_ID) {
			String title = data.getStringExtra("recordTitle");
			Log.v("", "title: " + title);

			// Only the moves up to the shown position are saved. The key is the stored entry count
			// plus one, padded to four digits, then the title: with 3 records stored and title T
			// the key is "0004-T".
			if (title != null && title.length() > 0) {
				Record record = new Record();
				record.setTitle(title);
				record.setMoveList(this.moveList.subList(0, currentMoveIndex + 1));
				record.createRecord();

				String recordText = record.getRecordString();

				SharedPreferences sharedPref = getSharedPreferences("records", Context.MODE_PRIVATE);
				String key = String.format("%1$04d", sharedPref.getAll().size() + 1) + "-" + title;

				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString(key, recordText);
				editor.apply();

				// Logs every stored record after each save.
				Map<String, ?> allValue = sharedPref.getAll();
				for (Map.Entry<String, ?> value : allValue.entrySet()) {
					Log.e("", value.getKey() + " : " + value.getValue());
				}

			}
		} else if (requestCode == RECORD_LIST_ACTIVITY_ID) {
			readRecord(data.getStringExtra("recordTitle"), data.getStringExtra("recordText"));

		} else if (requestCode == SETTING_ACTIVITY_ID) {
			loadSettings();

		} else if (requestCode == MATCH_LIST_ACTIVITY_ID || requestCode == SEARCH_RECORD_ACTIVITY_ID
				|| requestCode == GET_RECORD_ACTIVITY_ID || requestCode == POSITION_MATCH_LIST_ACTIVITY_ID
				|| requestCode == PREVIOUS_SEARCH_ACTIVITY_ID) {

			// The child screen supplies the URL and charset the loader reads, plus the list scroll
			// state to keep for reopening the list; missing numbers default to 0.
			recordUrl = data.getStringExtra("recordUrl");
			recordCharset = data.getStringExtra("recordCharset");
			matchListPosition = data.getIntExtra("matchListPosition", 0);
			matchListY = data.getIntExtra("matchListY", 0);

			// initLoader would reuse an existing loader with the same id. Destroying it first
			// makes onCreateLoader run again and read the new URL.
			getLoaderManager().destroyLoader(0);
			getLoaderManager().initLoader(0, null, this);

		} else if (requestCode == MOVE_LIST_ACTIVITY_ID) {

			// Jumps to the move picked in the move list; a missing extra means index 0.
			shiftMove(data.getIntExtra("moveIndex", 0));
		}
	}

	/**
	 * Touches that no child view consumed go to the gesture detector, which handles swipes in read
	 * mode.
	 */
	public boolean onTouchEvent(MotionEvent me) {
		return mGestureDetector.onTouchEvent(me);
	}

	/**
	 * Swipes jump to either end of the record in read mode. They are ignored on a rotated board
	 * and whenever the vertical drift exceeds SWIPE_MAX_OFF_PATH. Any exception, such as a null
	 * start event, is swallowed, and the fling is always reported as not handled.
	 */
	private final GestureDetector.SimpleOnGestureListener mOnGestureListener
			= new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			try {
				if (isBoardRotated) {
					return false;
				} else {

					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
						return false;
					}

					// 初期配置まで戻す
					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

						// A left swipe clicks rewind currentMoveIndex + 1 times: from index 4,
						// five clicks reach -1, the starting position. Sound is not muted here, so
						// each step plays it when sound is on.
						if (mode == READ_MODE) {
							Integer currentIndex = currentMoveIndex + 1;
							for (int i = 0; i < currentIndex; i++) {
								rewindButton.performClick();
							}
						}

						// 最終手まで進める
					} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

						// A right swipe clicks forward size - index - 1 times: with 10 moves at
						// index 3, six clicks reach index 9. Sound is switched off for the loop
						// and turned back on afterwards only if it was on before.
						if (mode == READ_MODE) {
							Integer stepNum = moveList.size() - currentMoveIndex - 1;
							Boolean isPlayingSE = false;

							if (isSoundAvailable) {
								isPlayingSE = true;
								isSoundAvailable = false;
							}
							for (int i = 0; i < stepNum; i++) {
								forwardButton.performClick();
							}
							if (isPlayingSE) {
								isSoundAvailable = true;
							}
						}
					}
				}
			} catch (Exception e) {
			}

			return false;
		}
	};

	/**
	 * Board taps work in two steps. With nothing selected, a tap picks up a piece. When a board or
	 * hand piece is selected, the next tap is the destination: the move is checked, recorded and
	 * applied, and the turn passes.
	 */
	private View.OnClickListener squareClicked = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// 棋譜再生
			if (mode == READ_MODE) {
				return;
			}

			// 駒選択 or 駒打ち
			if (isLocatedPieceSelected == false && isCapturedPieceSelected == false) {
				// The first tap ignores empty squares and, unless free movement is on, pieces of
				// the side not to move.
				selectedSquare = (SquareButton) view;

				// 駒が置かれているかどうか
				if (selectedSquare.getPiece() == null) {
					return;
				}

				// 先後いずれかかどうか
				if (isMotionFree == false) {
					if (currentSide != selectedSquare.getPiece().getSide()) {
						return;
					}
				}

				// A translucent red background marks the picked-up piece until the second tap.
				selectedSquare.setBackgroundColor(Color.argb(90, 255, 0, 0));
				isLocatedPieceSelected = true;

			} else {
				targetSquare = (SquareButton) view;

				// 駒動かし
				if (isLocatedPieceSelected) {

					// 同じホールの場合は無視
					if (selectedSquare == targetSquare) {
						isLocatedPieceSelected = false;
						selectedSquare.setBackgroundColor(Color.TRANSPARENT);
						return;
					}

					// These checks run only when free movement is off. A piece may not land on its
					// own side's piece, it must move in its own pattern, and MotionControl must
					// report no piece in the way.
					if (!isMotionFree) {
						// 先手が先手駒を取る or 後手が後手駒を取る場合は無視
						if (targetSquare.getPiece() != null) {
							if (targetSquare.getPiece().getSide() == selectedSquare.getPiece().getSide()) {
								return;
							}
						}

						// 正しい動作でない場合は無視
						Boolean isCorrectMotion = MotionControl.isCorrectMotion(selectedSquare.getPiece(), selectedSquare, targetSquare);
						if (!isCorrectMotion) {
							return;
						}

						// 途中に駒がある場合は無視
						Boolean doesPieceExists = MotionControl.doesPieceExists(selectedSquare, targetSquare,
								squareMap, selectedSquare.getPiece());
						if (doesPieceExists) {
							return;
						}
					}

					// 成ることができる駒の場合
					if (selectedSquare.getPiece().isPromoted() == false) {
						if (selectedSquare.getPiece().canPromote()) {

							// 先手番の場合
							if (selectedSquare.getPiece().getSide() == Constant.THIS_SIDE) {
								if (targetSquare.getPosY() < 4 || selectedSquare.getPosY() < 4) {
									showPromotionAlert();
									return;
								}

								// 後手番の場合
							} else if (selectedSquare.getPiece().getSide() == Constant.COUNTER_SIDE) {
								if (targetSquare.getPosY() > 6 || selectedSquare.getPosY() > 6) {
									showPromotionAlert();
									return;
								}
							}
						}
					}

					// 取られる駒がある場合
					if (targetSquare.getPiece() != null) {
						capture(selectedSquare.getPiece(), targetSquare.getPiece());
					}

					saveMove(false);

					// 駒を動かす
					targetSquare.setPiece(selectedSquare.getPiece());
					selectedSquare.setPiece(null);
					isLocatedPieceSelected = false;

					// 再生
					if (isSoundAvailable) {
						mSoundPool.play(mSoundId, 1f, 1f, 0, 0, 1f);
					}

				} else if (isCapturedPieceSelected) {

					// A drop needs an empty destination and a selection that came from the hand.
					// With free movement off, a pawn drop is refused when MotionControl reports a
					// second pawn on that file.
					if (targetSquare.getPiece() != null) {
						return;
					}

					if (!(selectedSquare instanceof CapturedPieceButton)) {
						return;
					}

					if (!isMotionFree) {
						// 二歩だった場合はreturn
						if (selectedSquare.getPiece().getPieceId().equals(Constant.PIECE_ID_FU)) {
							if (MotionControl.isNifu(selectedSquare.getPiece().getSide(), targetSquare.getPosX(), squareMap)) {
								return;
							}
						}
					}

					saveMove(false);

					// The piece is placed before the hand count drops, because
					// decreaseCapturedPieceCount empties the button when its last copy leaves.
					CapturedPieceButton capturedPieceButton = (CapturedPieceButton) selectedSquare;
					targetSquare.setPiece(capturedPieceButton.getPiece());
					decreaseCapturedPieceCount(capturedPieceButton);
					isCapturedPieceSelected = false;

					// 再生
					if (isSoundAvailable) {
						mSoundPool.play(mSoundId, 1f, 1f, 0, 0, 1f);
					}
				}

				// Shared ending for both kinds of move: clear the selection colour, highlight the
				// destination as the latest move, and pass the turn.
				selectedSquare.setBackgroundColor(Color.TRANSPARENT);
				changePreviousSquareColor();
				switchSide();
			}
		}
	};

	/**
	 * Selects or deselects a hand piece for dropping. It does nothing while a board piece is
	 * selected, on an empty slot, or in read mode. Unless free movement is on, it also ignores the
	 * side not to move.
	 */
	private View.OnClickListener capturedPieceClicked = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			CapturedPieceButton button = (CapturedPieceButton) view;
			// 盤上の駒が選択中の場合、持ち駒が置かれていない場合、棋譜再生モードの場合はreturn
			if (isLocatedPieceSelected || button.getPiece() == null || mode == READ_MODE) {
				return;
			}

			// 先後いずれかかどうか
			if (isMotionFree == false) {
				if (currentSide != button.getPiece().getSide()) {
					return;
				}
			}

			if (isCapturedPieceSelected == false) {
				selectedSquare = button;
				// Green marks a selected hand piece, where red marks a board piece.
				selectedSquare.setBackgroundColor(Color.argb(90, 0, 255, 0));
				isCapturedPieceSelected = true;
			} else {
				// Tapping the button that holds the same piece object cancels the selection.
				// Tapping a different slot while one is selected changes nothing.
				if (button.getPiece() == selectedSquare.getPiece()) {
					isCapturedPieceSelected = false;
					selectedSquare.setBackgroundColor(Color.TRANSPARENT);
					selectedSquare = null;
				}
			}
		}
	};

	/*-- Button --*/

	private View.OnClickListener rewindButtonClicked = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (isBoardRotated) {
				forwardMove();
			} else {
				rewindMove();
			}
		}
	};

	/**
	 * Mirror of the rewind listener, with the same swap on a rotated board.
	 */
	private View.OnClickListener forwardButtonClicked = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (isBoardRotated) {
				rewindMove();
			} else {
				forwardMove();
			}
		}
	};

	/**
	 * Stores a screenshot of the whole window in the application object for the comment screen,
	 * then opens that screen with the current move's comment. The button only becomes visible
	 * through toggleCommentButton, for a move that has a comment.
	 */
	private View.OnClickListener commentButtonClicked = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			((ShogiBoardApplication) getApplication()).setBoardImageBitmap(takeScreenshot());
			Move move = moveList.get(currentMoveIndex);

			Intent intent = new Intent(ShogiBoardActivity.this, CommentActivity.class);
			intent.putExtra("comment", move.getComment());
			startActivity(intent);

		}
	};

	// 対局モードへ変更
	private void initializeBoard() {
		// Resets all state to the starting position in play mode. A rotated board is turned back
		// first, settings are reloaded, and the board is rebuilt square by square. The
		// clickability of the squares is left alone, so callers enable or disable them afterwards.
		this.mode = PLAY_MODE;
		this.currentMoveIndex = -1;
		this.moveList = new ArrayList<>();
		this.currentMatch = null;
		this.currentSide = Constant.THIS_SIDE;
		this.rewindButton.setClickable(false);
		this.forwardButton.setClickable(false);
		this.commentButton.setVisibility(View.GONE);
		this.currentRecordTitle = null;
		this.recordUrl = null;
		this.recordCharset = null;

		getActionBar().setTitle("");

		isLocatedPieceSelected = false;
		isCapturedPieceSelected = false;

		if (isBoardRotated) {
			rotateBoard();
		}
		loadSettings();

		getActionBar().setTitle("対局開始");
		getActionBar().setIcon(R.drawable.s_fu);

		// COUNTER_SIDE gets its back rank on rank 1, its Kaku on 22 and Hisha on 82, and its pawns
		// across rank 3. THIS_SIDE mirrors this on ranks 9, 8 and 7, with Hisha on 28 and Kaku on
		// 88.
		button11.setPiece(new Kyo(Constant.COUNTER_SIDE));
		button21.setPiece(new Keima(Constant.COUNTER_SIDE));
		button31.setPiece(new Gin(Constant.COUNTER_SIDE));
		button41.setPiece(new Kin(Constant.COUNTER_SIDE));
		button51.setPiece(new Gyoku(Constant.COUNTER_SIDE));
		button61.setPiece(new Kin(Constant.COUNTER_SIDE));
		button71.setPiece(new Gin(Constant.COUNTER_SIDE));
		button81.setPiece(new Keima(Constant.COUNTER_SIDE));
		button91.setPiece(new Kyo(Constant.COUNTER_SIDE));
		button22.setPiece(new Kaku(Constant.COUNTER_SIDE));
		button82.setPiece(new Hisha(Constant.COUNTER_SIDE));
		button13.setPiece(new Fu(Constant.COUNTER_SIDE));
		button23.setPiece(new Fu(Constant.COUNTER_SIDE));
		button33.setPiece(new Fu(Constant.COUNTER_SIDE));
		button43.setPiece(new Fu(Constant.COUNTER_SIDE));
		button53.setPiece(new Fu(Constant.COUNTER_SIDE));
		button63.setPiece(new Fu(Constant.COUNTER_SIDE));
		button73.setPiece(new Fu(Constant.COUNTER_SIDE));
		button83.setPiece(new Fu(Constant.COUNTER_SIDE));
		button93.setPiece(new Fu(Constant.COUNTER_SIDE));

		button19.setPiece(new Kyo(Constant.THIS_SIDE));
		button29.setPiece(new Keima(Constant.THIS_SIDE));
		button39.setPiece(new Gin(Constant.THIS_SIDE));
		button49.setPiece(new Kin(Constant.THIS_SIDE));
		button59.setPiece(new Gyoku(Constant.THIS_SIDE));
		button69.setPiece(new Kin(Constant.THIS_SIDE));
		button79.setPiece(new Gin(Constant.THIS_SIDE));
		button89.setPiece(new Keima(Constant.THIS_SIDE));
		button99.setPiece(new Kyo(Constant.THIS_SIDE));
		button28.setPiece(new Hisha(Constant.THIS_SIDE));
		button88.setPiece(new Kaku(Constant.THIS_SIDE));
		button17.setPiece(new Fu(Constant.THIS_SIDE));
		button27.setPiece(new Fu(Constant.THIS_SIDE));
		button37.setPiece(new Fu(Constant.THIS_SIDE));
		button47.setPiece(new Fu(Constant.THIS_SIDE));
		button57.setPiece(new Fu(Constant.THIS_SIDE));
		button67.setPiece(new Fu(Constant.THIS_SIDE));
		button77.setPiece(new Fu(Constant.THIS_SIDE));
		button87.setPiece(new Fu(Constant.THIS_SIDE));
		button97.setPiece(new Fu(Constant.THIS_SIDE));

		// Every square not filled above is emptied, so a reset also clears pieces left over from
		// an earlier game or record.
		button12.setPiece(null);
		button32.setPiece(null);
		button42.setPiece(null);
		button52.setPiece(null);
		button62.setPiece(null);
		button72.setPiece(null);
		button92.setPiece(null);
		button14.setPiece(null);
		button24.setPiece(null);
		button34.setPiece(null);
		button44.setPiece(null);
		button54.setPiece(null);
		button64.setPiece(null);
		button74.setPiece(null);
		button84.setPiece(null);
		button94.setPiece(null);
		button15.setPiece(null);
		button25.setPiece(null);
		button35.setPiece(null);
		button45.setPiece(null);
		button55.setPiece(null);
		button65.setPiece(null);
		button75.setPiece(null);
		button85.setPiece(null);
		button95.setPiece(null);
		button16.setPiece(null);
		button26.setPiece(null);
		button36.setPiece(null);
		button46.setPiece(null);
		button56.setPiece(null);
		button66.setPiece(null);
		button76.setPiece(null);
		button86.setPiece(null);
		button96.setPiece(null);
		button18.setPiece(null);
		button38.setPiece(null);
		button48.setPiece(null);
		button58.setPiece(null);
		button68.setPiece(null);
		button78.setPiece(null);
		button98.setPiece(null);

		// Hand slots lose their pieces and counts as well. capture adds to the stored count when
		// it fills an empty slot, so a count left over would be wrong from the first capture.
		cpButton01.setPiece(null);
		cpButton02.setPiece(null);
		cpButton03.setPiece(null);
		cpButton04.setPiece(null);
		cpButton05.setPiece(null);
		cpButton06.setPiece(null);
		cpButton07.setPiece(null);
		cpButton08.setPiece(null);

		cpButton11.setPiece(null);
		cpButton12.setPiece(null);
		cpButton13.setPiece(null);
		cpButton14.setPiece(null);
		cpButton15.setPiece(null);
		cpButton16.setPiece(null);
		cpButton17.setPiece(null);
		cpButton18.setPiece(null);

		cpButton01.setPieceCount(0);
		cpButton02.setPieceCount(0);
		cpButton03.setPieceCount(0);
		cpButton04.setPieceCount(0);
		cpButton05.setPieceCount(0);
		cpButton06.setPieceCount(0);
		cpButton07.setPieceCount(0);
		cpButton08.setPieceCount(0);

		cpButton11.setPieceCount(0);
		cpButton12.setPieceCount(0);
		cpButton13.setPieceCount(0);
		cpButton14.setPieceCount(0);
		cpButton15.setPieceCount(0);
		cpButton16.setPieceCount(0);
		cpButton17.setPieceCount(0);
		cpButton18.setPieceCount(0);

		matchNameTextView.setText("");
		firstPlayerTextView.setText("");
		secondPlayerTextView.setText("");
		// loadForkRecord hides the player labels; a loaded record shows its players again.
		firstPlayerTextView.setVisibility(View.VISIBLE);
		secondPlayerTextView.setVisibility(View.VISIBLE);

		cpNumText01.setText("");
		cpNumText02.setText("");
		cpNumText03.setText("");
		cpNumText04.setText("");
		cpNumText05.setText("");
		cpNumText06.setText("");
		cpNumText07.setText("");
		cpNumText08.setText("");

		cpNumText11.setText("");
		cpNumText12.setText("");
		cpNumText13.setText("");
		cpNumText14.setText("");
		cpNumText15.setText("");
		cpNumText16.setText("");
		cpNumText17.setText("");
		cpNumText18.setText("");
	}

	/**
	 * Loads a record in this app's own saved format into read mode. The title becomes the match
	 * label and the default title for saving and sharing.
	 */
	public void readRecord(String title, String recordText) {

		initializeBoard();
		disableSquareButton();
		getActionBar().setTitle("棋譜再生画面");
		getActionBar().setIcon(R.drawable.s_to);

		mode = READ_MODE;
		rewindButton.setClickable(true);
		forwardButton.setClickable(true);
		currentRecordTitle = title;
		matchNameTextView.setText(title);

		createMoveList(recordText);
	}

	/**
	 * Parses the saved format: one move per line, comma-separated. Fields 0 to 3 are the previous
	 * and current file and rank, 4 the side, 5 the piece id, 7 the drop flag and 8 the promotion
	 * flag; field 6 is not read. Parsing stops at the first empty line or at a line with fewer
	 * than nine fields, keeping the moves read so far.
	 */
	public void createMoveList(String recordText) {

		moveList = new ArrayList<>();
		if (recordText != null) {

			String[] moveInfoArray = recordText.split("\n");
			for (String moveInfo : moveInfoArray) {
				if (moveInfo.length() <= 0) {
					break;
				}

				String[] infoArray = moveInfo.split(",");

				Move currentMove = new Move();
				if (infoArray.length < 9) {
					break;
				}
				String previousXTemp = infoArray[0];
				String previousYTemp = infoArray[1];
				String currentXTemp = infoArray[2];
				String currentYTemp = infoArray[3];
				String side = infoArray[4];
				String movedPieceId = infoArray[5];
				String dropFlag = infoArray[7];
				String promoteFlag = infoArray[8];

				// The previous square is looked up by concatenating file and rank, so any pair
				// outside 1 to 9 gives null.
				SquareButton previousSquare = squareMap.get(previousXTemp + previousYTemp);
				currentMove.setPreviousSquare(previousSquare);
				if (currentMove.getPreviousSquare() != null) {
					currentMove.getPreviousSquare().setPiece(previousSquare.getPiece());
				}
				currentMove.setCurrentSquare(squareMap.get(currentXTemp + currentYTemp));
				currentMove.setSide(Integer.valueOf(side));
				currentMove.setMovedPieceId(movedPieceId);

				// Only "1" sets a flag; any other text leaves it false. For a board move, the
				// piece sitting on the source square at parse time is recorded as the moved piece.
				if (dropFlag.equals("1")) {
					currentMove.setDidDrop(true);
				} else {
					currentMove.setDidDrop(false);
					currentMove.setMovedPiece(previousSquare.getPiece());
				}
				if (promoteFlag.equals("1")) {
					currentMove.setDidPromote(true);
				} else {
					currentMove.setDidPromote(false);
				}

				moveList.add(currentMove);
			}

		} else {
			Log.e("", "# recordText is null!!");
		}
	}

	/**
	 * Appends a Move for the pending move from selectedSquare to targetSquare and advances
	 * currentMoveIndex. It must run while the destination still holds any piece being captured,
	 * and after capture, because it looks for the hand slot now holding that kind. The moved and
	 * captured pieces are stored as clones.
	 */
	private void saveMove(Boolean isPromoted) {

		Move move = new Move();
		move.setPreviousSquare(selectedSquare);

		// 打とした場合
		if (selectedSquare instanceof CapturedPieceButton) {
			move.setDidDrop(true);
		} else {
			move.setDidDrop(false);
		}
		move.setCurrentSquare(targetSquare);
		move.setSide(selectedSquare.getPiece().getSide());
		move.setDidPromote(isPromoted);
		move.setMovedPiece(selectedSquare.getPiece().clone());

		if (targetSquare.getPiece() != null) {
			move.setCapturedPiece(targetSquare.getPiece().clone());
		}
		if (move.getCapturedPiece() != null) {
			CapturedPieceButton capturedPieceButton = null;
			List<CapturedPieceButton> capturedPieceButtonList = null;

			if (move.getSide() == Constant.THIS_SIDE) {
				capturedPieceButtonList = thisSideCapturedButtonList;
			} else if (move.getSide() == Constant.COUNTER_SIDE) {
				capturedPieceButtonList = counterSideCapturedButtonList;
			}

			// Finds the mover's hand slot whose piece id equals the captured piece's id or its
			// reverse piece's id, so a promoted capture matches the unpromoted slot; the last
			// match wins. restoreMove uses this button to take the piece back out of the hand.
			for (CapturedPieceButton button : capturedPieceButtonList) {
				if (button.getPiece() != null) {

					String pieceId = button.getPiece().getPieceId();
					if (pieceId.equals(targetSquare.getPiece().getPieceId()) ||
							(targetSquare.getPiece().getReversePiece() != null
									&& pieceId.equals(targetSquare.getPiece().getReversePiece().getPieceId()))) {
						capturedPieceButton = button;
					}
				}
			}
			move.setCapturedPieceButton(capturedPieceButton);
		}

		this.moveList.add(move);
		this.currentMoveIndex++;

		// The action bar shows the move numbered from 1: after the first move currentMoveIndex is
		// 0, so 1 is passed.
		getActionBar().setTitle(move.getSimpleMoveTextWithIndex(currentMoveIndex + 1));
	}

	/**
	 * Shows the comment button only when the move at index has non-empty comment text. A negative
	 * index, meaning the starting position, hides it.
	 */
	private void toggleCommentButton(Integer index) {

		if (index < 0) {
			this.commentButton.setVisibility(View.GONE);
			return;
		}

		Move move = moveList.get(index);
		if (move.getComment() != null && move.getComment().length() > 0) {
			this.commentButton.setVisibility(View.VISIBLE);
		} else {
			this.commentButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Undoes the move at the given index on the board; the parameter shadows the field. Callers
	 * adjust currentMoveIndex themselves: rewindMove before the call, the play-mode undo after it.
	 * A move with a missing square is logged and skipped, without switching sides.
	 */
	private void restoreMove(Integer currentMoveIndex) {

		Move move = moveList.get(currentMoveIndex);
		if (move == null || move.getCurrentSquare() == null || move.getPreviousSquare() == null) {
			Log.e("", "move info is null");
			return;
		}

		// コメント処理
		toggleCommentButton(currentMoveIndex - 1);

		switchSide();
		move.getCurrentSquare().setBackgroundColor(Color.TRANSPARENT);

		// 打とした場合
		if (move.getDidDrop()) {

			// 持ち駒に戻す
			restoreCapturedPiece(move.getMovedPiece(), move.getMovedPiece(), (CapturedPieceButton) move.getPreviousSquare());
			move.getCurrentSquare().setPiece(null);

		} else {
			// 駒を戻す
			if (move.getDidPromote()) {
				move.getPreviousSquare().setPiece(move.getCurrentSquare().getPiece().getReversePiece());
			} else {
				move.getPreviousSquare().setPiece(move.getCurrentSquare().getPiece());

			}

			// 取られた駒を戻す
			if (move.getCapturedPiece() != null) {

				// A clone of the taken piece goes back on the destination. Each branch below keeps
				// the side it had when it was captured. The hand slot that received it then gives
				// up one copy.
				Piece pieceForSquare = move.getCapturedPiece().clone();
				if (move.getCapturedPiece().getSide() == Constant.THIS_SIDE) {

					if (move.getMovedPiece().getSide() == Constant.THIS_SIDE) {
						pieceForSquare.setSide(Constant.THIS_SIDE);

					} else if (move.getMovedPiece().getSide() == Constant.COUNTER_SIDE) {
						pieceForSquare.setSide(Constant.THIS_SIDE);
					}

				} else if (move.getCapturedPiece().getSide() == Constant.COUNTER_SIDE) {

					if (move.getMovedPiece().getSide() == Constant.THIS_SIDE) {
						pieceForSquare.setSide(Constant.COUNTER_SIDE);
					} else if (move.getMovedPiece().getSide() == Constant.COUNTER_SIDE) {
						pieceForSquare.setSide(Constant.COUNTER_SIDE);
					}
				}

				move.getCurrentSquare().setPiece(pieceForSquare);
				decreaseCapturedPieceCount(move.getCapturedPieceButton());

			} else {
				move.getCurrentSquare().setPiece(null);
			}
		}

		// The title shows the move that is now current: undoing index 3 shows the move at index 2,
		// numbered 3. Undoing the first move shows the read-mode title.
		if (currentMoveIndex > 0) {
			Move previousMove = moveList.get(currentMoveIndex - 1);
			getActionBar().setTitle(previousMove.getSimpleMoveTextWithIndex(currentMoveIndex));
		} else {
			getActionBar().setTitle("棋譜再生画面");
		}
	}


	/**
	 * Takes one copy out of a hand slot. The label shows only counts of two or more. From 1 the
	 * count becomes 0 and the slot is emptied. From 2 it becomes 1 with a blank label. From 3 it
	 * becomes 2 with label "2". A null button is ignored.
	 */
	private void decreaseCapturedPieceCount(CapturedPieceButton capturedPieceButton) {

		if (capturedPieceButton != null) {

			Integer pieceCount = capturedPieceButton.getPieceCount();
			capturedPieceButton.setPieceCount(pieceCount - 1);
			if (pieceCount == 1) {
				capturedPieceButton.setPiece(null);
				capturedPieceButton.getNumText().setText("");
			} else if (pieceCount == 2) {
				capturedPieceButton.getNumText().setText("");
			} else if (pieceCount > 2) {
				capturedPieceButton.getNumText().setText(String.valueOf(pieceCount - 1));
			}
		}
	}

	/**
	 * Adds a taken piece to the capturer's hand. The piece is cloned, turned back to its
	 * unpromoted form and given the capturer's side. If a slot already holds that kind, its count
	 * rises and the label shows the new count, so a second pawn shows "2". Otherwise the first
	 * empty slot in list order takes it with no label, since a single copy is unlabeled.
	 */
	private void capture(Piece movedPiece, Piece capturedPiece) {

		List<CapturedPieceButton> capturedPieceButtonList = null;
		capturedPiece = capturedPiece.clone();

		// 成駒を取った場合は不成状態にする
		if (capturedPiece.isPromoted()) {
			capturedPiece = capturedPiece.getReversePiece();
		}
		capturedPiece.setSide(movedPiece.getSide());

		if (movedPiece.getSide() == Constant.THIS_SIDE) {
			capturedPieceButtonList = thisSideCapturedButtonList;
		} else if (movedPiece.getSide() == Constant.COUNTER_SIDE) {
			capturedPieceButtonList = counterSideCapturedButtonList;
		}

		// 同じ種類の持ち駒があれば枚数を増やす
		for (CapturedPieceButton button : capturedPieceButtonList) {
			if (button.getPiece() != null) {

				if (button.getPiece().getPieceId().equals(capturedPiece.getPieceId())) {
					button.getNumText().setText(String.valueOf(button.getPieceCount() + 1));
					button.setPieceCount(button.getPieceCount() + 1);
					return;
				}
			}
		}

		// 空の駒台に入れる
		for (CapturedPieceButton button : capturedPieceButtonList) {
			if (button.getPiece() == null) {
				button.setPiece(capturedPiece.clone());
				button.setPieceCount(button.getPieceCount() + 1);
				break;
			}
		}
	}

	/**
	 * Returns a dropped piece to the hand slot it came from, unpromoted and on the mover's side.
	 * If the slot still holds that kind, its count and label go up by one. If the slot is empty,
	 * the piece goes back in and the count rises from its stored value. A null piece is ignored.
	 */
	private void restoreCapturedPiece(Piece movedPiece, Piece capturedPiece, CapturedPieceButton previousSquare) {

		if (capturedPiece == null) {
			return;
		}

		capturedPiece = capturedPiece.clone();

		// 成駒の場合は不成状態にする
		if (capturedPiece.isPromoted()) {
			capturedPiece = capturedPiece.getReversePiece();
		}
		capturedPiece.setSide(movedPiece.getSide());

		if (movedPiece.getSide() == Constant.THIS_SIDE) {
		} else if (movedPiece.getSide() == Constant.COUNTER_SIDE) {
		}

		if (previousSquare.getPiece() != null) {

			if (previousSquare.getPiece().getPieceId().equals(capturedPiece.getPieceId())) {
				previousSquare.getNumText().setText(String.valueOf(previousSquare.getPieceCount() + 1));
				previousSquare.setPieceCount(previousSquare.getPieceCount() + 1);
				return;
			}
		}

		// 前回の駒台
		if (previousSquare.getPiece() == null) {
			previousSquare.setPiece(capturedPiece.clone());
			previousSquare.setPieceCount(previousSquare.getPieceCount() + 1);
		}
	}

	// 棋譜送り
	private void forwardMove() {

		// 対局モード
		if (this.mode == PLAY_MODE) {
			// Applies moveList[currentMoveIndex + 1] to the board in read mode; in play mode
			// nothing is replayed.
			return;

			// 棋譜読み込み完了時
		} else if (moveList.size() == currentMoveIndex + 1) {

			// At the end of the record, a loaded match shows the result. An even last index means
			// the first player moved last: five moves end at index 4, which reads as a
			// first-player win.
			if (this.currentMatch != null) {

				if (this.currentMoveIndex % 2 == 0) {
					getActionBar().setTitle("まで先手の勝ち");
				} else {
					getActionBar().setTitle("まで後手の勝ち");
				}
			}
			return;
		}

		// The index advances first, so the comment button and the title both refer to the move
		// being applied.
		Move currentMove = moveList.get(++this.currentMoveIndex);
		this.selectedSquare = currentMove.getPreviousSquare();
		this.targetSquare = currentMove.getCurrentSquare();

		// コメント処理
		toggleCommentButton(currentMoveIndex);

		// 打とした場合
		if (currentMove.getDidDrop()) {

			// A drop looks for its hand slot by piece id in the mover's list, keeping the last
			// match. It records that slot as the previous square so restoreMove can put the piece
			// back. The piece is placed before the count drops, because the last copy empties the
			// slot. If no slot holds that kind, only the highlight and the side change.
			List<CapturedPieceButton> capturedPieceButtonList = null;
			if (currentMove.getSide() == Constant.THIS_SIDE) {
				capturedPieceButtonList = thisSideCapturedButtonList;
			} else if (currentMove.getSide() == Constant.COUNTER_SIDE) {
				capturedPieceButtonList = counterSideCapturedButtonList;
			}

			CapturedPieceButton previousCapturedPiece = null;
			for (CapturedPieceButton button : capturedPieceButtonList) {

				if (button.getPiece() != null) {
					if (button.getPiece().getPieceId().equals(currentMove.getMovedPieceId())) {
						previousCapturedPiece = button;
					}
				}
			}

			if (previousCapturedPiece != null) {
				currentMove.setMovedPiece(previousCapturedPiece.getPiece().clone());
				currentMove.setPreviousSquare(previousCapturedPiece);

				this.targetSquare.setPiece(previousCapturedPiece.getPiece());
				decreaseCapturedPieceCount(previousCapturedPiece);
			}
			changePreviousSquareColor();
			// updateSquareView switches sides for a normal move; a drop does it here.
			switchSide();

			// 通常手の場合
		} else {

			// A board move records a clone of the moving piece. When the destination is occupied,
			// the taken piece goes into the mover's hand and its slot is stored on the move for
			// restoreMove. This happens before updateSquareView overwrites the square.
			currentMove.setMovedPiece(selectedSquare.getPiece().clone());

			if (this.targetSquare != null && this.targetSquare.getPiece() != null) {
				capture(selectedSquare.getPiece(), this.targetSquare.getPiece());
				currentMove.setCapturedPiece(this.targetSquare.getPiece().clone());

				List<CapturedPieceButton> capturedPieceButtonList = null;
				if (currentMove.getSide() == Constant.THIS_SIDE) {
					capturedPieceButtonList = thisSideCapturedButtonList;
				} else if (currentMove.getSide() == Constant.COUNTER_SIDE) {
					capturedPieceButtonList = counterSideCapturedButtonList;
				}

				CapturedPieceButton capturedPieceButton = null;
				for (CapturedPieceButton button : capturedPieceButtonList) {
					Piece buttonPiece = button.getPiece();
					if (buttonPiece != null) {
						Piece capturedPiece = this.targetSquare.getPiece();
						if (buttonPiece.getPieceId() == capturedPiece.getPieceId() ||
								(capturedPiece.getReversePiece() != null
										&& buttonPiece.getPieceId() == capturedPiece.getReversePiece().getPieceId())) {

							capturedPieceButton = button;
						}
					}
				}
				currentMove.setCapturedPieceButton(capturedPieceButton);
			}

			// updateSquareView moves the piece, promotes it when the move says so, and switches
			// sides.
			updateSquareView(currentMove.getDidPromote());
		}

		getActionBar().setTitle(currentMove.getSimpleMoveTextWithIndex(currentMoveIndex + 1));

		// A single step plays the sound when enabled; shiftMove and the swipe handler turn the
		// flag off around their loops.
		if (isSoundAvailable) {
			mSoundPool.play(mSoundId, 1f, 1f, 0, 0, 1f);
		}
	}

	// 棋譜戻し
	private void rewindMove() {

		// 対局モード
		if (this.mode == PLAY_MODE) {
			// Stepping back is refused in play mode, at the starting position, and while a
			// selection is pending.
			return;
		}

		// 駒選択 or 持ち駒選択状態では戻さない
		if (canRewind()) {
			// The field is decremented before restoreMove, which receives the old index.
			// restoreMove's comment and title therefore refer to the move that becomes current.
			Integer moveIndex = currentMoveIndex;
			--this.currentMoveIndex;
			this.restoreMove(moveIndex);
		}
	}

	/**
	 * Jumps to moveIndex by clicking forward or rewind once per step: going from -1 to 4 takes
	 * five forward clicks. On a rotated board it clicks the opposite button, since those swap
	 * roles there. Sound is muted for the jump and restored only if it was on. Each click goes
	 * through forwardMove or rewindMove, so nothing moves in play mode.
	 */
	private void shiftMove(Integer moveIndex) {

		if (this.currentMoveIndex.equals(moveIndex)) {
			return;
		}

		Boolean isPlayingSE = false;
		if (isSoundAvailable) {
			isPlayingSE = true;
			isSoundAvailable = false;
		}

		// 進める場合
		if (this.currentMoveIndex < moveIndex) {
			for (int i = currentMoveIndex; i < moveIndex; i++) {
				if (isBoardRotated) {
					rewindButton.performClick();
				} else {
					forwardButton.performClick();
				}
			}

			// 戻す場合
		} else if (this.currentMoveIndex > moveIndex) {
			for (int i = currentMoveIndex; i > moveIndex; i--) {
				if (isBoardRotated) {
					forwardButton.performClick();
				} else {
					rewindButton.performClick();
				}
			}
		}

		if (isPlayingSE) {
			isSoundAvailable = true;
		}
	}

	/**
	 * Flips the side to move; any value other than THIS_SIDE becomes THIS_SIDE.
	 */
	private void switchSide() {
		if (currentSide == Constant.THIS_SIDE) {
			currentSide = Constant.COUNTER_SIDE;
		} else {
			currentSide = Constant.THIS_SIDE;
		}
	}

	/**
	 * Turns the whole board layout by 180 degrees or back. The flag also swaps the step buttons
	 * and turns swipes off.
	 */
	private void rotateBoard() {
		if (isBoardRotated) {
			boardLayout.setRotation(0);
			isBoardRotated = false;
		} else {
			boardLayout.setRotation(180);
			isBoardRotated = true;
		}
	}

	/**
	 * One-item dialog that shows the message; tapping OK or cancelling only closes it.
	 */
	private void showAlert(String message) {

		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(message);
		String[] actionItems = {"OK"};
		builder.setItems(actionItems, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.setCancelable(true);
		alert = builder.create();
		alert.show();
	}

	/**
	 * Completes the move held in selectedSquare and targetSquare once the player chooses. Yes and
	 * no both capture, record and move the piece, and differ only in the promotion flag passed to
	 * saveMove and updateSquareView, which also switches sides and moves the highlight. Cancel, or
	 * dismissing the dialog, leaves the piece selected, so the next tap continues the same move.
	 */
	private void showPromotionAlert() {

		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("成りますか？");
		String[] actionItems = {"はい", "いいえ", "キャンセル"};
		builder.setItems(actionItems, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {

					case 0:
						// 取られる駒がある場合
						if (targetSquare.getPiece() != null) {
							capture(selectedSquare.getPiece(), targetSquare.getPiece());
						}

						saveMove(true);

						// 駒を動かす
						updateSquareView(true);
						isLocatedPieceSelected = false;

						// 再生
						if (isSoundAvailable) {
							mSoundPool.play(mSoundId, 1f, 1f, 0, 0, 1f);
						}
						break;

					case 1:
						// 取られる駒がある場合
						if (targetSquare.getPiece() != null) {
							capture(selectedSquare.getPiece(), targetSquare.getPiece());
						}

						saveMove(false);

						// 駒を動かす
						updateSquareView(false);
						isLocatedPieceSelected = false;

						// 再生
						if (isSoundAvailable) {
							mSoundPool.play(mSoundId, 1f, 1f, 0, 0, 1f);
						}
						break;

					case 2:
					default:
						break;
				}
			}
		});
		builder.setCancelable(true);
		alert = builder.create();
		alert.show();
	}

	/*-- アクションアラート --*/
	private void showActionAlert() {

		// Positions 0 to 4 line up with INITIALIZE, MANAGE_RECORD, SETTING, LOAD_RECORD and
		// CANCEL.
		final String[] actionItems = {"盤面を初期化", "棋譜管理", "設定", "棋譜検索", "キャンセル"};

		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(actionItems, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					// Resetting also makes the squares tappable again, since read mode disables
					// them. The settings and cancel choices end without starting anything else
					// here.
					case INITIALIZE_ACTION_INDEX:
						initializeBoard();
						enableSquareButton();
						break;
					case MANAGE_RECORD_ACTION_INDEX:
						showManageRecordActionAlert();
						break;
					case LOAD_RECORD_ACTION_INDEX:
						showLoadRecordActionAlert();
						break;
					case SETTING_ACTION_INDEX:
						openSetting();
					case CANCEL_ACTION_INDEX:
				}
			}
		});

		builder.setCancelable(true);
		alert = builder.create();
		alert.show();
	}

	// 条件検索画面を表示
	private void showSearchRecordActivity() {

		// Opens the condition search. Its result comes back under SEARCH_RECORD_ACTIVITY_ID and
		// restarts the loader with the chosen record URL.
		Intent intent = new Intent(ShogiBoardActivity.this,
				SearchRecordActivity.class);
		startActivityForResult(intent, SEARCH_RECORD_ACTIVITY_ID);
	}

	// 現在の局面の棋譜検索URLを作成
	private String buildPositionRequestUrl() {

		// Builds a query for the position shown. One parameter gives the move count, and te1 to
		// teN carry each move's text encoded in EUC-JP. At index 2, for example, the count is 3
		// and te1, te2 and te3 follow. If the encoding is unsupported, the text is appended
		// unencoded.
		StringBuilder sb = new StringBuilder("http://wiki.optus.nu/shogi/index.php?cmd=kif&cmds=query7&mode=2");
		sb.append("&kensaku=" + String.valueOf(currentMoveIndex + 1));

		ArrayList<Move> moves = new ArrayList<>(moveList);
		List<Move> targetMoves = moves.subList(0, currentMoveIndex + 1);

		Integer count = 0;
		for (Move move : targetMoves) {
			String url = move.getMoveTextForShogiDB(false);
			try {
				url = URLEncoder.encode(url, "EUC_JP");
			} catch (UnsupportedEncodingException e) {
				Log.e("", "# [UnsupportedEncodintException]");
				e.printStackTrace();
			}
			count++;
			sb.append("&te" + count + "=" + url);
		}

		Log.e("", "# URL:" + sb);
		return sb.toString();
	}

	/*-- 棋譜アラート --*/
	private void showLoadRecordActionAlert() {

		// Search menu. Each choice except the first opens the match list screen, and the record
		// picked there comes back through onActivityResult and the loader. The latest-records list
		// reopens at the saved scroll position.
		final String[] actionItems = {"条件から棋譜を検索", "現在の局面から棋譜を検索", "新着棋譜を見る", "前回の検索結果を表示", "キャンセル"};

		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(actionItems, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case CONDITION_SEARCH_RECORD_ACTION_INDEX:
						showSearchRecordActivity();
						break;

					case POSITION_SEARCH_RECORD_ACTION_INDEX:
						// Position search sends only the moves up to the position now shown.
						String recordUrl = buildPositionRequestUrl();
						Intent intent = new Intent(ShogiBoardActivity.this, MatchListActivity.class);
						intent.putExtra("matchKindId", Constant.MATCH_KIND_ID_POSITION_SEARCH);
						intent.putExtra("matchListUrl", recordUrl);
						ShogiBoardActivity.this.startActivityForResult(intent, POSITION_MATCH_LIST_ACTIVITY_ID);
						break;

					case CHECK_RECORD_ACTION_INDEX:
						Intent i = new Intent(ShogiBoardActivity.this, MatchListActivity.class);
						i.putExtra("matchKindId", Constant.MATCH_KIND_ID_LATEST);
						i.putExtra("matchListUrl", Constant.KIFU_DB_LATEST_RECORDS_URL);

						i.putExtra("matchListPosition", matchListPosition);
						i.putExtra("matchListY", matchListY);
						ShogiBoardActivity.this.startActivityForResult(i, MATCH_LIST_ACTIVITY_ID);
						break;
					case PREVIOUS_SEARCH_RECORD_ACTION_INDEX:
						showPreviousSearchResult();
					case CANCEL_LOAD_ACTION_INDEX:
				}
			}
		});
		builder.setCancelable(true);
		alert = builder.create();
		alert.show();
	}

	/**
	 * Reopens the last search stored in the searchConditions preferences, at its saved list
	 * position. When no request URL was saved, a dialog reports that there is no search history
	 * instead.
	 */
	private void showPreviousSearchResult() {

		SharedPreferences sharedPref = getSharedPreferences("searchConditions", Context.MODE_PRIVATE);

		String url = sharedPref.getString("requestUrl", null);
		Integer matchKindId = sharedPref.getInt("matchKindId", 0);
		Integer position = sharedPref.getInt("listViewPosition", 0);

		if (url == null) {

			AlertDialog alert;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("検索履歴がありません");
			String[] actionItems = {"OK"};
			builder.setItems(actionItems, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			builder.setCancelable(true);
			alert = builder.create();
			alert.show();
			return;
		}

		Intent intent = new Intent(ShogiBoardActivity.this, MatchListActivity.class);
		intent.putExtra("matchKindId", matchKindId);
		intent.putExtra("matchListUrl", url);
		intent.putExtra("matchListPosition", position);
		this.startActivityForResult(intent, PREVIOUS_SEARCH_ACTIVITY_ID);

	}

	/*-- 棋譜取得アラート--*/
	private void showGetRecordActionAlert() {

		// Gets a record either by URL, through LoadRecordActivity and the loader, or by parsing
		// the clipboard text here.
		final String[] actionItems = {"URLから棋譜を取得", "クリップボードから棋譜を取得", "キャンセル"};

		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(actionItems, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case GET_RECORD_URL_ACTION_INDEX:
						getRecord();
						break;
					case GET_RECORD_CLIPBOARD_ACTION_INDEX:

						// Clipboard text is parsed as a KIF-style record. The Match parsed from it
						// is saved and put back after onLoadFinished, because initializeBoard
						// inside that call clears currentMatch, and with a null loader
						// onLoadFinished does not set the header itself.
						ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clipData = cm.getPrimaryClip();
						if (clipData != null) {
							String copiedString = clipData.getItemAt(0).getText().toString();

							List<Move> dataList = getMoveListFromRecord(copiedString);
							Match match = currentMatch;
							onLoadFinished(null, dataList);
							currentMatch = match;

							if (currentMatch != null) {
								getActionBar().setTitle("初期画面");
								matchNameTextView.setText(currentMatch.getMatchTitle());
								firstPlayerTextView.setText("▲" + currentMatch.getFirstPlayer());
								secondPlayerTextView.setText("△" + currentMatch.getSecondPlayer());
							} else {
								Log.e("", "Match is null!!");
							}
						}
						break;
					case CANCEL_GET_RECORD_ACTION_INDEX:
					default:
						break;

				}

			}
		});

		builder.setCancelable(true);
		alert = builder.create();
		alert.show();
	}

	/*-- 棋譜管理アラート --*/
	private void showManageRecordActionAlert() {

		// Record menu; item positions line up with the READ_RECORD to CANCEL_RECORD index
		// constants.
		final String[] actionItems = {"棋譜を読込", "棋譜を保存", "棋譜を共有", "棋譜を取得", "局面を編集", "キャンセル"};

		AlertDialog alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(actionItems, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case READ_RECORD_ACTION_INDEX:
						Intent intent = new Intent(ShogiBoardActivity.this, RecordListActivity.class);
						startActivityForResult(intent, RECORD_LIST_ACTIVITY_ID);
						break;
					case SAVE_RECORD_ACTION_INDEX:

						// Saving is refused at the starting position. The proposed title is the
						// loaded record's title, otherwise the match title with both players,
						// otherwise no title at all.
						if (currentMoveIndex == -1) {
							showAlert("初期配置では保存できません");
							return;
						}

						Intent intentNext = new Intent(ShogiBoardActivity.this, SaveRecordActivity.class);
						if (currentRecordTitle != null && currentRecordTitle.length() > 0) {
							intentNext.putExtra("recordTitle", currentRecordTitle);
						} else if (currentMatch != null) {

							String title = currentMatch.getMatchTitle() + "("
									+ currentMatch.getFirstPlayer() + " 対 "
									+ currentMatch.getSecondPlayer() + ")";
							intentNext.putExtra("recordTitle", title);
						}
						startActivityForResult(intentNext, SAVE_RECORD_ACTIVITY_ID);
						break;
					case SHARE_RECORD_ACTION_INDEX:
						shareRecord();
						break;
					case GET_RECORD_ACTION_INDEX:
						showGetRecordActionAlert();
						break;
					case EDIT_BOARD_ACTION_INDEX:
						editBoard();
					case CANCEL_RECORD_ACTION_INDEX:
				}
			}
		});
		builder.setCancelable(true);
		alert = builder.create();
		alert.show();
	}

	/**
	 * Leaves read mode at the shown position so play can continue from it. The step buttons stop
	 * responding and the squares become tappable again. Moves after currentMoveIndex are dropped
	 * from moveList, so new moves are appended right after the shown one.
	 */
	private void editBoard() {

		mode = PLAY_MODE;
		this.rewindButton.setClickable(false);
		this.forwardButton.setClickable(false);
		enableSquareButton();

		moveList = moveList.subList(0, currentMoveIndex + 1);
	}

	/**
	 * Turning the drawing cache off and on again throws away any cached image, so getDrawingCache
	 * renders the screen as it is now.
	 */
	private Bitmap takeScreenshot() {

		View rootView = findViewById(android.R.id.content).getRootView();
		rootView.setDrawingCacheEnabled(false);
		rootView.setDrawingCacheEnabled(true);

		return rootView.getDrawingCache();
	}

	/**
	 * Parses KIF-style text line by line into Moves holding file and rank strings; onLoadFinished
	 * attaches the squares later. As a side effect it replaces currentMatch with a new Match
	 * filled from the header lines for event, start time and both players. A line with an asterisk
	 * becomes the comment of the move read just before it.
	 */
	public List<Move> getMoveListFromRecord(String recordText) {

		List<Move> moveList = new ArrayList<>();
		currentMatch = new Match();

		String[] tempArray = recordText.split("\n");
		Integer moveCount = 0;
		// xText and yText live outside the loop because a 同 move names no destination: it reuses
		// the destination characters of the move before it.
		String xText = "";
		String yText = "";
		String side;
		String dropFlag = "0";

		for (String text : tempArray) {

			// 棋戦名
			if (text.contains("棋戦：")) {
				currentMatch.setMatchTitle(getMatchedString(text, "棋戦：(.*)"));
			}
			if (text.contains("開始日時：")) {
				currentMatch.setDate(getMatchedString(text, "開始日時：(.*)"));
			}
			if (text.contains("先手：")) {
				currentMatch.setFirstPlayer(getMatchedString(text, "先手：(.*)"));
			}
			if (text.contains("後手：")) {
				currentMatch.setSecondPlayer(getMatchedString(text, "後手：(.*)"));
			}

			Pattern p = Pattern.compile("\\*(.*)");
			Matcher m = p.matcher(text);

			// コメント
			if (m.find() && moveCount > 0) {
				Move move = moveList.get(moveCount - 1);
				String comment = getMatchedString(text, "\\*(.*)");
				move.setComment(comment);

			}

			// 棋譜
			p = Pattern.compile("[0-9]+\\s+.*(\\([1-9][1-9]\\)|打).*");
			m = p.matcher(text);
			if (m.find()) {
				moveCount++;

				String previousX, previousY;
				String pieceName, currentX, currentY;
				String promoteFlag;
				String pieceId;

				// 同歩、同銀、
				if (text.contains("同")) {
					previousX = getMatchedString(text, "[0-9]+.*\\(([1-9])[1-9]\\)");
					previousY = getMatchedString(text, "[0-9]+.*\\([1-9]([1-9])\\)");
					pieceName = getMatchedString(text, "[0-9]+\\s+同\\s*(.*)\\([1-9]([1-9])\\)");
					dropFlag = "0";
				} else {
					// For "1 ７六歩(77)", xText is "７" and yText is "六", the previous file and rank
					// are "7" and "7", and pieceName is "歩". A drop gets previous "0" and "0", and
					// its name is the text between the destination and 打.
					xText = getMatchedString(text, "[0-9]+\\s+(.)");
					yText = getMatchedString(text, "[0-9]+\\s+.(.)");

					if (text.contains("打")) {
						previousX = "0";
						previousY = "0";
						pieceName = getMatchedString(text, "[0-9]+\\s+..(.*)打");
						dropFlag = "1";
					} else {
						previousX = getMatchedString(text, "[0-9]+\\s+.*\\(([1-9])[1-9]\\)");
						previousY = getMatchedString(text, "[0-9]+\\s+.*\\([1-9]([1-9])\\)");
						pieceName = getMatchedString(text, "[0-9]+\\s+..(.*)\\([1-9][1-9]\\)");
						dropFlag = "0";
					}
				}

				// 不成 is tested first because it also ends in 成. "銀不成" gives flag 0 and name "銀",
				// while "角成" gives flag 1 and name "角".
				if (getMatchedString(pieceName, "(.*不成$)") != null) {
					promoteFlag = "0";
					pieceName = getMatchedString(pieceName, "(.*)不成");
				} else if (getMatchedString(pieceName, "(.*成$)") != null) {
					promoteFlag = "1";
					pieceName = getMatchedString(pieceName, "(.*)成");
				} else {
					promoteFlag = "0";
				}

				Move move = new Move();
				move.setMovedPieceName(pieceName);
				currentX = String.valueOf(move.getXInt(xText));
				currentY = String.valueOf(move.getYInt(yText));

				pieceId = move.getMovedPieceIdByName();

				// The side comes from a :先手 or :後手 marker when the line has one. Otherwise parity
				// decides: odd-numbered moves belong to the first player ("0").
				if (text.contains(":先手") || (!text.contains(":後手") && moveCount % 2 != 0)) {
					side = "0";
				} else {
					side = "1";
				}

				// An unknown piece name stops parsing and returns only the moves read before it.
				if (pieceId == null) {
					Log.e("", "pieceId is null!!");
					return moveList;
				}

				// 座標と駒情報を格納
				move.setPreviousX(previousX);
				move.setPreviousY(previousY);
				move.setCurrentX(currentX);
				move.setCurrentY(currentY);
				move.setSide(Integer.valueOf(side));
				move.setMovedPieceId(pieceId);

				if (dropFlag.equals("1")) {
					move.setDidDrop(true);
				} else {
					move.setDidDrop(false);
				}

				if (promoteFlag.equals("1")) {
					move.setDidPromote(true);
				} else {
					move.setDidPromote(false);
				}

				moveList.add(move);
			}
		}
		return moveList;
	}

	/**
	 * Returns group 1 of the first match of pattern in string, or null when nothing matches.
	 * Callers use null as their no-match test.
	 */
	private String getMatchedString(String string, String pattern) {

		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(string);

		if (m.find()) {
			return m.group(1);
		}
		return null;
	}

	/*-- 設定画面表示 --*/
	private void openSetting() {

		// Settings come back under SETTING_ACTIVITY_ID, and onActivityResult then reloads them.
		Intent intent = new Intent(ShogiBoardActivity.this, SettingActivity.class);
		startActivityForResult(intent, SETTING_ACTIVITY_ID);
	}

	/**
	 * Sends the whole moveList, not just the moves up to the shown position, as plain text through
	 * the system share chooser. The subject is the saved record's title in read mode, otherwise
	 * the match title with both players when it is known, otherwise there is no subject.
	 */
	private void shareRecord() {

		Intent intent = new Intent();

		Record record = new Record();
		record.setMoveList(moveList);
		String recordText = record.getRecordText();

		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");

		if (mode == READ_MODE && currentRecordTitle != null && currentRecordTitle.length() > 0) {
			intent.putExtra(Intent.EXTRA_SUBJECT, currentRecordTitle);
		} else if (currentMatch != null && currentMatch.getMatchTitle() != null) {
			String title = currentMatch.getMatchTitle() + "("
					+ currentMatch.getFirstPlayer() + " 対 "
					+ currentMatch.getSecondPlayer() + ")";
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		intent.putExtra(Intent.EXTRA_TEXT, recordText);
		startActivity(intent);
	}

	private void getRecord() {
		// The record fetched there comes back under GET_RECORD_ACTIVITY_ID and restarts the
		// loader.
		Intent intent = new Intent(ShogiBoardActivity.this, LoadRecordActivity.class);
		startActivityForResult(intent, GET_RECORD_ACTIVITY_ID);
	}

	/**
	 * Moves the piece from selectedSquare to targetSquare, using its reverse piece when promoting.
	 * It then clears the source, switches sides, moves the highlight and clears selectedSquare.
	 * When either square or the source piece is missing, it does nothing at all, not even
	 * switching sides.
	 */
	private void updateSquareView(Boolean isPromoted) {

		if (selectedSquare == null || selectedSquare.getPiece() == null || targetSquare == null) {
			return;
		}

		switchSide();

		if (isPromoted) {
			targetSquare.setPiece(selectedSquare.getPiece().getReversePiece());
		} else {
			targetSquare.setPiece(selectedSquare.getPiece());
		}

		selectedSquare.setBackgroundColor(Color.TRANSPARENT);
		selectedSquare.setPiece(null);
		selectedSquare = null;
		changePreviousSquareColor();
	}

	private Boolean canRewind() {

		// True only when at least one move has been made and no board or hand piece is selected.
		if (this.currentMoveIndex >= 0 && isLocatedPieceSelected == false
				&& isCapturedPieceSelected == false) {
			return true;
		}
		return false;
	}

	/**
	 * Moves the latest-move highlight: the old square goes transparent and targetSquare gets the
	 * brown tint. targetSquare must therefore be set before this is called.
	 */
	private void changePreviousSquareColor() {

		if (previousSquare != null) {
			previousSquare.setBackgroundColor(Color.TRANSPARENT);
		}

		previousSquare = targetSquare;
		previousSquare.setBackgroundColor(Color.argb(90, 150, 111, 51));
	}

	/**
	 * Read mode makes all 81 squares untappable. Hand buttons stay clickable, but their handler
	 * returns in read mode.
	 */
	private void disableSquareButton() {

		for (String key : this.squareMap.keySet()) {
			this.squareMap.get(key).setClickable(false);
		}
	}

	private void enableSquareButton() {

		for (String key : this.squareMap.keySet()) {
			this.squareMap.get(key).setClickable(true);
		}
	}

	/**
	 * Both settings default to on: only a stored "0" turns sound or free movement off, and a
	 * missing value or any other text leaves it on.
	 */
	private void loadSettings() {

		SharedPreferences sharedPref = getSharedPreferences("settings", Context.MODE_PRIVATE);
		String soundFlag = sharedPref.getString("soundFlag", null);
		String isMotionFreeFlag = sharedPref.getString("isMotionFree", null);

		if (soundFlag != null && soundFlag.equals("0")) {
			isSoundAvailable = false;
		} else {
			isSoundAvailable = true;
		}

		if (isMotionFreeFlag != null && isMotionFreeFlag.equals("0")) {
			isMotionFree = false;
		} else {
			isMotionFree = true;
		}
	}

	private void loadViews() {

		// Runs once from onCreate. It finds every view, gives each square its file and rank, links
		// each hand slot to its count label, fills the two hand lists, and attaches the click
		// listeners.
		this.boardLayout = findViewById(R.id.boardLayout);
		this.button11 = findViewById(R.id.sq11);
		this.button21 = findViewById(R.id.sq21);
		this.button31 = findViewById(R.id.sq31);
		this.button41 = findViewById(R.id.sq41);
		this.button51 = findViewById(R.id.sq51);
		this.button61 = findViewById(R.id.sq61);
		this.button71 = findViewById(R.id.sq71);
		this.button81 = findViewById(R.id.sq81);
		this.button91 = findViewById(R.id.sq91);

		this.button12 = findViewById(R.id.sq12);
		this.button22 = findViewById(R.id.sq22);
		this.button32 = findViewById(R.id.sq32);
		this.button42 = findViewById(R.id.sq42);
		this.button52 = findViewById(R.id.sq52);
		this.button62 = findViewById(R.id.sq62);
		this.button72 = findViewById(R.id.sq72);
		this.button82 = findViewById(R.id.sq82);
		this.button92 = findViewById(R.id.sq92);

		this.button13 = findViewById(R.id.sq13);
		this.button23 = findViewById(R.id.sq23);
		this.button33 = findViewById(R.id.sq33);
		this.button43 = findViewById(R.id.sq43);
		this.button53 = findViewById(R.id.sq53);
		this.button63 = findViewById(R.id.sq63);
		this.button73 = findViewById(R.id.sq73);
		this.button83 = findViewById(R.id.sq83);
		this.button93 = findViewById(R.id.sq93);

		this.button14 = findViewById(R.id.sq14);
		this.button24 = findViewById(R.id.sq24);
		this.button34 = findViewById(R.id.sq34);
		this.button44 = findViewById(R.id.sq44);
		this.button54 = findViewById(R.id.sq54);
		this.button64 = findViewById(R.id.sq64);
		this.button74 = findViewById(R.id.sq74);
		this.button84 = findViewById(R.id.sq84);
		this.button94 = findViewById(R.id.sq94);

		this.button15 = findViewById(R.id.sq15);
		this.button25 = findViewById(R.id.sq25);
		this.button35 = findViewById(R.id.sq35);
		this.button45 = findViewById(R.id.sq45);
		this.button55 = findViewById(R.id.sq55);
		this.button65 = findViewById(R.id.sq65);
		this.button75 = findViewById(R.id.sq75);
		this.button85 = findViewById(R.id.sq85);
		this.button95 = findViewById(R.id.sq95);

		this.button16 = findViewById(R.id.sq16);
		this.button26 = findViewById(R.id.sq26);
		this.button36 = findViewById(R.id.sq36);
		this.button46 = findViewById(R.id.sq46);
		this.button56 = findViewById(R.id.sq56);
		this.button66 = findViewById(R.id.sq66);
		this.button76 = findViewById(R.id.sq76);
		this.button86 = findViewById(R.id.sq86);
		this.button96 = findViewById(R.id.sq96);

		this.button17 = findViewById(R.id.sq17);
		this.button27 = findViewById(R.id.sq27);
		this.button37 = findViewById(R.id.sq37);
		this.button47 = findViewById(R.id.sq47);
		this.button57 = findViewById(R.id.sq57);
		this.button67 = findViewById(R.id.sq67);
		this.button77 = findViewById(R.id.sq77);
		this.button87 = findViewById(R.id.sq87);
		this.button97 = findViewById(R.id.sq97);

		this.button18 = findViewById(R.id.sq18);
		this.button28 = findViewById(R.id.sq28);
		this.button38 = findViewById(R.id.sq38);
		this.button48 = findViewById(R.id.sq48);
		this.button58 = findViewById(R.id.sq58);
		this.button68 = findViewById(R.id.sq68);
		this.button78 = findViewById(R.id.sq78);
		this.button88 = findViewById(R.id.sq88);
		this.button98 = findViewById(R.id.sq98);

		this.button19 = findViewById(R.id.sq19);
		this.button29 = findViewById(R.id.sq29);
		this.button39 = findViewById(R.id.sq39);
		this.button49 = findViewById(R.id.sq49);
		this.button59 = findViewById(R.id.sq59);
		this.button69 = findViewById(R.id.sq69);
		this.button79 = findViewById(R.id.sq79);
		this.button89 = findViewById(R.id.sq89);
		this.button99 = findViewById(R.id.sq99);

		// Positions are file then rank, the same order as the field names and the squareMap keys.
		// MotionControl, the promotion-zone check and the pawn-file check read them.
		this.button11.setPosition(1, 1);
		this.button21.setPosition(2, 1);
		this.button31.setPosition(3, 1);
		this.button41.setPosition(4, 1);
		this.button51.setPosition(5, 1);
		this.button61.setPosition(6, 1);
		this.button71.setPosition(7, 1);
		this.button81.setPosition(8, 1);
		this.button91.setPosition(9, 1);
		this.button12.setPosition(1, 2);
		this.button22.setPosition(2, 2);
		this.button32.setPosition(3, 2);
		this.button42.setPosition(4, 2);
		this.button52.setPosition(5, 2);
		this.button62.setPosition(6, 2);
		this.button72.setPosition(7, 2);
		this.button82.setPosition(8, 2);
		this.button92.setPosition(9, 2);
		this.button13.setPosition(1, 3);
		this.button23.setPosition(2, 3);
		this.button33.setPosition(3, 3);
		this.button43.setPosition(4, 3);
		this.button53.setPosition(5, 3);
		this.button63.setPosition(6, 3);
		this.button73.setPosition(7, 3);
		this.button83.setPosition(8, 3);
		this.button93.setPosition(9, 3);
		this.button14.setPosition(1, 4);
		this.button24.setPosition(2, 4);
		this.button34.setPosition(3, 4);
		this.button44.setPosition(4, 4);
		this.button54.setPosition(5, 4);
		this.button64.setPosition(6, 4);
		this.button74.setPosition(7, 4);
		this.button84.setPosition(8, 4);
		this.button94.setPosition(9, 4);
		this.button15.setPosition(1, 5);
		this.button25.setPosition(2, 5);
		this.button35.setPosition(3, 5);
		this.button45.setPosition(4, 5);
		this.button55.setPosition(5, 5);
		this.button65.setPosition(6, 5);
		this.button75.setPosition(7, 5);
		this.button85.setPosition(8, 5);
		this.button95.setPosition(9, 5);
		this.button16.setPosition(1, 6);
		this.button26.setPosition(2, 6);
		this.button36.setPosition(3, 6);
		this.button46.setPosition(4, 6);
		this.button56.setPosition(5, 6);
		this.button66.setPosition(6, 6);
		this.button76.setPosition(7, 6);
		this.button86.setPosition(8, 6);
		this.button96.setPosition(9, 6);
		this.button17.setPosition(1, 7);
		this.button27.setPosition(2, 7);
		this.button37.setPosition(3, 7);
		this.button47.setPosition(4, 7);
		this.button57.setPosition(5, 7);
		this.button67.setPosition(6, 7);
		this.button77.setPosition(7, 7);
		this.button87.setPosition(8, 7);
		this.button97.setPosition(9, 7);
		this.button18.setPosition(1, 8);
		this.button28.setPosition(2, 8);
		this.button38.setPosition(3, 8);
		this.button48.setPosition(4, 8);
		this.button58.setPosition(5, 8);
		this.button68.setPosition(6, 8);
		this.button78.setPosition(7, 8);
		this.button88.setPosition(8, 8);
		this.button98.setPosition(9, 8);
		this.button19.setPosition(1, 9);
		this.button29.setPosition(2, 9);
		this.button39.setPosition(3, 9);
		this.button49.setPosition(4, 9);
		this.button59.setPosition(5, 9);
		this.button69.setPosition(6, 9);
		this.button79.setPosition(7, 9);
		this.button89.setPosition(8, 9);
		this.button99.setPosition(9, 9);

		this.cpButton01 = findViewById(R.id.cp01);
		this.cpButton02 = findViewById(R.id.cp02);
		this.cpButton03 = findViewById(R.id.cp03);
		this.cpButton04 = findViewById(R.id.cp04);
		this.cpButton05 = findViewById(R.id.cp05);
		this.cpButton06 = findViewById(R.id.cp06);
		this.cpButton07 = findViewById(R.id.cp07);
		this.cpButton08 = findViewById(R.id.cp08);

		this.cpButton11 = findViewById(R.id.cp11);
		this.cpButton12 = findViewById(R.id.cp12);
		this.cpButton13 = findViewById(R.id.cp13);
		this.cpButton14 = findViewById(R.id.cp14);
		this.cpButton15 = findViewById(R.id.cp15);
		this.cpButton16 = findViewById(R.id.cp16);
		this.cpButton17 = findViewById(R.id.cp17);
		this.cpButton18 = findViewById(R.id.cp18);

		this.matchNameTextView = findViewById(R.id.matchNameText);
		this.firstPlayerTextView = findViewById(R.id.firstPlayerText);
		this.secondPlayerTextView = findViewById(R.id.secondPlayerText);

		this.cpNumText01 = findViewById(R.id.cp_num01);
		this.cpNumText02 = findViewById(R.id.cp_num02);
		this.cpNumText03 = findViewById(R.id.cp_num03);
		this.cpNumText04 = findViewById(R.id.cp_num04);
		this.cpNumText05 = findViewById(R.id.cp_num05);
		this.cpNumText06 = findViewById(R.id.cp_num06);
		this.cpNumText07 = findViewById(R.id.cp_num07);
		this.cpNumText08 = findViewById(R.id.cp_num08);

		this.cpNumText11 = findViewById(R.id.cp_num11);
		this.cpNumText12 = findViewById(R.id.cp_num12);
		this.cpNumText13 = findViewById(R.id.cp_num13);
		this.cpNumText14 = findViewById(R.id.cp_num14);
		this.cpNumText15 = findViewById(R.id.cp_num15);
		this.cpNumText16 = findViewById(R.id.cp_num16);
		this.cpNumText17 = findViewById(R.id.cp_num17);
		this.cpNumText18 = findViewById(R.id.cp_num18);

		this.cpButton01.setNumText(cpNumText01);
		this.cpButton02.setNumText(cpNumText02);
		this.cpButton03.setNumText(cpNumText03);
		this.cpButton04.setNumText(cpNumText04);
		this.cpButton05.setNumText(cpNumText05);
		this.cpButton06.setNumText(cpNumText06);
		this.cpButton07.setNumText(cpNumText07);
		this.cpButton08.setNumText(cpNumText08);

		this.cpButton11.setNumText(cpNumText11);
		this.cpButton12.setNumText(cpNumText12);
		this.cpButton13.setNumText(cpNumText13);
		this.cpButton14.setNumText(cpNumText14);
		this.cpButton15.setNumText(cpNumText15);
		this.cpButton16.setNumText(cpNumText16);
		this.cpButton17.setNumText(cpNumText17);
		this.cpButton18.setNumText(cpNumText18);

		// List order decides which empty slot capture fills first and which matching slot the id
		// searches end on.
		this.thisSideCapturedButtonList.add(cpButton01);
		this.thisSideCapturedButtonList.add(cpButton02);
		this.thisSideCapturedButtonList.add(cpButton03);
		this.thisSideCapturedButtonList.add(cpButton04);
		this.thisSideCapturedButtonList.add(cpButton05);
		this.thisSideCapturedButtonList.add(cpButton06);
		this.thisSideCapturedButtonList.add(cpButton07);
		this.thisSideCapturedButtonList.add(cpButton08);

		this.counterSideCapturedButtonList.add(cpButton11);
		this.counterSideCapturedButtonList.add(cpButton12);
		this.counterSideCapturedButtonList.add(cpButton13);
		this.counterSideCapturedButtonList.add(cpButton14);
		this.counterSideCapturedButtonList.add(cpButton15);
		this.counterSideCapturedButtonList.add(cpButton16);
		this.counterSideCapturedButtonList.add(cpButton17);
		this.counterSideCapturedButtonList.add(cpButton18);

		this.rewindButton = findViewById(R.id.rewindButton);
		this.forwardButton = findViewById(R.id.forwardButton);
		this.commentButton = findViewById(R.id.commentButton);

		// Button Listener
		this.button11.setOnClickListener(squareClicked);
		this.button21.setOnClickListener(squareClicked);
		this.button31.setOnClickListener(squareClicked);
		this.button41.setOnClickListener(squareClicked);
		this.button51.setOnClickListener(squareClicked);
		this.button61.setOnClickListener(squareClicked);
		this.button71.setOnClickListener(squareClicked);
		this.button81.setOnClickListener(squareClicked);
		this.button91.setOnClickListener(squareClicked);
		this.button12.setOnClickListener(squareClicked);
		this.button22.setOnClickListener(squareClicked);
		this.button32.setOnClickListener(squareClicked);
		this.button42.setOnClickListener(squareClicked);
		this.button52.setOnClickListener(squareClicked);
		this.button62.setOnClickListener(squareClicked);
		this.button72.setOnClickListener(squareClicked);
		this.button82.setOnClickListener(squareClicked);
		this.button92.setOnClickListener(squareClicked);
		this.button13.setOnClickListener(squareClicked);
		this.button23.setOnClickListener(squareClicked);
		this.button33.setOnClickListener(squareClicked);
		this.button43.setOnClickListener(squareClicked);
		this.button53.setOnClickListener(squareClicked);
		this.button63.setOnClickListener(squareClicked);
		this.button73.setOnClickListener(squareClicked);
		this.button83.setOnClickListener(squareClicked);
		this.button93.setOnClickListener(squareClicked);
		this.button14.setOnClickListener(squareClicked);
		this.button24.setOnClickListener(squareClicked);
		this.button34.setOnClickListener(squareClicked);
		this.button44.setOnClickListener(squareClicked);
		this.button54.setOnClickListener(squareClicked);
		this.button64.setOnClickListener(squareClicked);
		this.button74.setOnClickListener(squareClicked);
		this.button84.setOnClickListener(squareClicked);
		this.button94.setOnClickListener(squareClicked);
		this.button15.setOnClickListener(squareClicked);
		this.button25.setOnClickListener(squareClicked);
		this.button35.setOnClickListener(squareClicked);
		this.button45.setOnClickListener(squareClicked);
		this.button55.setOnClickListener(squareClicked);
		this.button65.setOnClickListener(squareClicked);
		this.button75.setOnClickListener(squareClicked);
		this.button85.setOnClickListener(squareClicked);
		this.button95.setOnClickListener(squareClicked);
		this.button16.setOnClickListener(squareClicked);
		this.button26.setOnClickListener(squareClicked);
		this.button36.setOnClickListener(squareClicked);
		this.button46.setOnClickListener(squareClicked);
		this.button56.setOnClickListener(squareClicked);
		this.button66.setOnClickListener(squareClicked);
		this.button76.setOnClickListener(squareClicked);
		this.button86.setOnClickListener(squareClicked);
		this.button96.setOnClickListener(squareClicked);
		this.button17.setOnClickListener(squareClicked);
		this.button27.setOnClickListener(squareClicked);
		this.button37.setOnClickListener(squareClicked);
		this.button47.setOnClickListener(squareClicked);
		this.button57.setOnClickListener(squareClicked);
		this.button67.setOnClickListener(squareClicked);
		this.button77.setOnClickListener(squareClicked);
		this.button87.setOnClickListener(squareClicked);
		this.button97.setOnClickListener(squareClicked);
		this.button18.setOnClickListener(squareClicked);
		this.button28.setOnClickListener(squareClicked);
		this.button38.setOnClickListener(squareClicked);
		this.button48.setOnClickListener(squareClicked);
		this.button58.setOnClickListener(squareClicked);
		this.button68.setOnClickListener(squareClicked);
		this.button78.setOnClickListener(squareClicked);
		this.button88.setOnClickListener(squareClicked);
		this.button98.setOnClickListener(squareClicked);
		this.button19.setOnClickListener(squareClicked);
		this.button29.setOnClickListener(squareClicked);
		this.button39.setOnClickListener(squareClicked);
		this.button49.setOnClickListener(squareClicked);
		this.button59.setOnClickListener(squareClicked);
		this.button69.setOnClickListener(squareClicked);
		this.button79.setOnClickListener(squareClicked);
		this.button89.setOnClickListener(squareClicked);
		this.button99.setOnClickListener(squareClicked);

		this.cpButton01.setOnClickListener(capturedPieceClicked);
		this.cpButton02.setOnClickListener(capturedPieceClicked);
		this.cpButton03.setOnClickListener(capturedPieceClicked);
		this.cpButton04.setOnClickListener(capturedPieceClicked);
		this.cpButton05.setOnClickListener(capturedPieceClicked);
		this.cpButton06.setOnClickListener(capturedPieceClicked);
		this.cpButton07.setOnClickListener(capturedPieceClicked);
		this.cpButton08.setOnClickListener(capturedPieceClicked);

		this.cpButton11.setOnClickListener(capturedPieceClicked);
		this.cpButton12.setOnClickListener(capturedPieceClicked);
		this.cpButton13.setOnClickListener(capturedPieceClicked);
		this.cpButton14.setOnClickListener(capturedPieceClicked);
		this.cpButton15.setOnClickListener(capturedPieceClicked);
		this.cpButton16.setOnClickListener(capturedPieceClicked);
		this.cpButton17.setOnClickListener(capturedPieceClicked);
		this.cpButton18.setOnClickListener(capturedPieceClicked);

		this.rewindButton.setOnClickListener(rewindButtonClicked);
		this.forwardButton.setOnClickListener(forwardButtonClicked);
		this.commentButton.setOnClickListener(commentButtonClicked);
	}

	private void initializeSquareDic() {

		// Builds the lookup from two-digit keys to squares. onCreate calls it after loadViews, so
		// every value is a view that has already been found.
		squareMap = new HashMap<>();
		squareMap.put("11", button11);
		squareMap.put("21", button21);
		squareMap.put("31", button31);
		squareMap.put("41", button41);
		squareMap.put("51", button51);
		squareMap.put("61", button61);
		squareMap.put("71", button71);
		squareMap.put("81", button81);
		squareMap.put("91", button91);
		squareMap.put("12", button12);
		squareMap.put("22", button22);
		squareMap.put("32", button32);
		squareMap.put("42", button42);
		squareMap.put("52", button52);
		squareMap.put("62", button62);
		squareMap.put("72", button72);
		squareMap.put("82", button82);
		squareMap.put("92", button92);
		squareMap.put("13", button13);
		squareMap.put("23", button23);
		squareMap.put("33", button33);
		squareMap.put("43", button43);
		squareMap.put("53", button53);
		squareMap.put("63", button63);
		squareMap.put("73", button73);
		squareMap.put("83", button83);
		squareMap.put("93", button93);
		squareMap.put("14", button14);
		squareMap.put("24", button24);
		squareMap.put("34", button34);
		squareMap.put("44", button44);
		squareMap.put("54", button54);
		squareMap.put("64", button64);
		squareMap.put("74", button74);
		squareMap.put("84", button84);
		squareMap.put("94", button94);
		squareMap.put("15", button15);
		squareMap.put("25", button25);
		squareMap.put("35", button35);
		squareMap.put("45", button45);
		squareMap.put("55", button55);
		squareMap.put("65", button65);
		squareMap.put("75", button75);
		squareMap.put("85", button85);
		squareMap.put("95", button95);
		squareMap.put("16", button16);
		squareMap.put("26", button26);
		squareMap.put("36", button36);
		squareMap.put("46", button46);
		squareMap.put("56", button56);
		squareMap.put("66", button66);
		squareMap.put("76", button76);
		squareMap.put("86", button86);
		squareMap.put("96", button96);
		squareMap.put("17", button17);
		squareMap.put("27", button27);
		squareMap.put("37", button37);
		squareMap.put("47", button47);
		squareMap.put("57", button57);
		squareMap.put("67", button67);
		squareMap.put("77", button77);
		squareMap.put("87", button87);
		squareMap.put("97", button97);
		squareMap.put("18", button18);
		squareMap.put("28", button28);
		squareMap.put("38", button38);
		squareMap.put("48", button48);
		squareMap.put("58", button58);
		squareMap.put("68", button68);
		squareMap.put("78", button78);
		squareMap.put("88", button88);
		squareMap.put("98", button98);
		squareMap.put("19", button19);
		squareMap.put("29", button29);
		squareMap.put("39", button39);
		squareMap.put("49", button49);
		squareMap.put("59", button59);
		squareMap.put("69", button69);
		squareMap.put("79", button79);
		squareMap.put("89", button89);
		squareMap.put("99", button99);
	}

	private void addAdView() {
	}

}
