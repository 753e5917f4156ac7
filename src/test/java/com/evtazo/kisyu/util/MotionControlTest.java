/*
 * Checks the piece-movement rules on a 9×9 board of square buttons keyed by two-digit "xy" strings
 * and built in the constructor; JUnit makes a new instance for each test, so each test starts on
 * an empty board. shapes compares every square a piece on 55 may reach with an expected list,
 * blocking checks that a piece between two squares on a line is found, and nifu checks the test
 * for two 歩 in one file.
 */
package com.evtazo.kisyu.util;

import static org.junit.Assert.*;

import com.evtazo.kisyu.model.piece.*;
import com.evtazo.kisyu.view.SquareButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class MotionControlTest {

	/**
	 * ▲ moves toward smaller y: three squares ahead, two beside, and one straight back.
	 */
	private static final String GOLD = "44 54 64 45 65 56";
	/**
	 * All of file 5 and rank 5 except 55 itself.
	 */
	private static final String ROOK = "51 52 53 54 56 57 58 59 15 25 35 45 65 75 85 95";
	private static final String BISHOP = "11 22 33 44 66 77 88 99 19 28 37 46 64 73 82 91";

	// 盤面: "xy" -> マス
	private final Map<String, SquareButton> board = new HashMap<>();

	public MotionControlTest() {
		for (int x = 1; x <= 9; x++) {
			for (int y = 1; y <= 9; y++) {
				// Each square needs the application Context, hence the Robolectric runner.
				SquareButton square = new SquareButton(RuntimeEnvironment.getApplication());
				square.setPosition(x, y);
				board.put("" + x + y, square);
			}
		}
	}

	@Test
	public void shapes() {
		// ▲ from 55; △ the same turned round
		shape(Fu::new, "54");
		shape(Kyo::new, "51 52 53 54");
		shape(Keima::new, "43 63");
		shape(Gin::new, "44 54 64 46 66");
		shape(Kin::new, GOLD);
		shape(To::new, GOLD);
		shape(Narikyo::new, GOLD);
		shape(Narikei::new, GOLD);
		shape(Narigin::new, GOLD);
		// 玉 adds the two back diagonals to the gold pattern.
		shape(Gyoku::new, GOLD + " 46 66");
		shape(Hisha::new, ROOK);
		shape(Ryu::new, ROOK + " 44 64 46 66");
		shape(Kaku::new, BISHOP);
		shape(Uma::new, BISHOP + " 54 45 65 56");
	}

	@Test
	public void blocking() {
		int[][] directions = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
		for (int[] d : directions) {
			Boolean straight = d[0] == 0 || d[1] == 0;
			// Kyo is tried in all four straight directions, so doesPieceExists looks only at the
			// squares between, not at where the piece may go.
			Piece[] pieces = straight ? new Piece[] {new Hisha(0), new Ryu(0), new Kyo(0)}
					: new Piece[] {new Kaku(0), new Uma(0)};
			// every square full but the three between 55 and four steps on
			board.values().forEach(square -> square.setPiece(new Kin(1)));
			for (int i = 1; i < 4; i++) {
				at(5 + i * d[0], 5 + i * d[1]).setPiece(null);
			}
			for (Piece piece : pieces) {
				String name = piece.getPieceId() + " " + Arrays.toString(d);
				// Three empty squares between gives false even though both ends are occupied, so
				// the ends themselves don't count.
				assertFalse(name, MotionControl.doesPieceExists(at(5, 5), at(5 + 4 * d[0], 5 + 4 * d[1]), board, piece));
				at(5 + 2 * d[0], 5 + 2 * d[1]).setPiece(new Fu(1));
				assertTrue(name, MotionControl.doesPieceExists(at(5, 5), at(5 + 4 * d[0], 5 + 4 * d[1]), board, piece));
				// With the 歩 as the target, the one square between is empty, so the result is
				// false.
				assertFalse(name, MotionControl.doesPieceExists(at(5, 5), at(5 + 2 * d[0], 5 + 2 * d[1]), board, piece));
				at(5 + 2 * d[0], 5 + 2 * d[1]).setPiece(null);
			}
		}
		// 桂 jumps
		assertFalse(MotionControl.doesPieceExists(at(5, 5), at(4, 3), board, new Keima(0)));
	}

	@Test
	public void nifu() {
		// △'s 歩 on ranks 1 to 4, ▲'s on 5 to 9
		for (int y = 1; y <= 9; y++) {
			int side = y < 5 ? 1 : 0;
			at(5, y).setPiece(new Fu(side));
			assertTrue("5" + y, MotionControl.isNifu(side, 5, board));
			assertFalse("5" + y, MotionControl.isNifu(1 - side, 5, board));
			assertFalse("5" + y, MotionControl.isNifu(side, 4, board));
			// A promoted と in the file doesn't count.
			at(5, y).setPiece(new To(side));
			assertFalse("5" + y, MotionControl.isNifu(side, 5, board));
			at(5, y).setPiece(null);
		}
	}

	/** Checks the squares each side's piece at 55 may move to; ▲'s are given. */
	private void shape(Function<Integer, Piece> kind, String squares) {
		for (int side = 0; side < 2; side++) {
			TreeSet<String> expected = new TreeSet<>(), actual = new TreeSet<>();
			for (String xy : squares.split(" ")) {
				int x = xy.charAt(0) - '0', y = xy.charAt(1) - '0';
				// △'s squares are ▲'s turned round 55, so 54 becomes 56.
				expected.add(side == 0 ? xy : "" + (10 - x) + (10 - y));
			}
			Piece piece = kind.apply(side);
			for (String xy : board.keySet()) {
				// 55 itself is left out, so the piece's own square is never expected.
				if (!xy.equals("55") && MotionControl.isCorrectMotion(piece, board.get("55"), board.get(xy))) {
					actual.add(xy);
				}
			}
			// TreeSets make a failure message list squares in order; the label is the class name
			// plus the side, as in Kin1.
			assertEquals(piece.getClass().getSimpleName() + side, expected, actual);
		}
	}

	private SquareButton at(int x, int y) {
		return board.get("" + x + y);
	}
}
