/*
 * Static rule checks for moving a piece between SquareButtons, using each square's column posX and
 * row posY. isCorrectMotion tests only whether the displacement fits the piece's pattern and its
 * side's forward direction. doesPieceExists tests whether a sliding move passes over occupied
 * squares, and isNifu tests a column for a fu of the same side. The two board-reading methods look
 * up squareMap by the column digits followed by the row digits, so column 5, row 3 is "53". None
 * of them changes the board.
 */
package com.evtazo.kisyu.util;

import com.evtazo.kisyu.model.constant.Constant;
import com.evtazo.kisyu.model.piece.Piece;
import com.evtazo.kisyu.view.SquareButton;

import java.util.Map;

public class MotionControl {
		
	/**
	 * Returns true only when the displacement from fromSquare to toSquare fits the piece's
	 * pattern. Occupancy of any square is not considered, and a pieceId not listed below gives
	 * false.
	 */
	public static Boolean isCorrectMotion(Piece piece, SquareButton fromSquare, SquareButton toSquare) {
		Boolean flag = false;

		String pieceId = piece.getPieceId();
		Integer side = piece.getSide();
		Integer posX = fromSquare.getPosX();
		Integer posY = fromSquare.getPosY();
		
		Integer toPosX = toSquare.getPosX();
		Integer toPosY = toSquare.getPosY();
		
		if (pieceId.equals(Constant.PIECE_ID_FU)) {
			// For THIS_SIDE, forward means a smaller row number; the other side mirrors each rule.
			// Here fu moves from row 7 to row 6, for example.
			if (side == Constant.THIS_SIDE) {
				if (posX == toPosX && posY - toPosY == 1) {
					flag = true;
				} 
			} else {
				if (posX == toPosX && toPosY - posY == 1) {
					flag = true;
				} 
			}
		} else if (pieceId.equals(Constant.PIECE_ID_KYO)) {
			if (side == Constant.THIS_SIDE) {
				// Kyo may go any distance forward in its column; blocking is left to
				// doesPieceExists.
				if (posX == toPosX && posY - toPosY > 0) {
					flag = true;
				} 
			} else {
				if (posX == toPosX && toPosY - posY > 0) {
					flag = true;
				} 
			}
		} else if (pieceId.equals(Constant.PIECE_ID_KEI)) {
			if (side == Constant.THIS_SIDE) {
				// Kei moves one column sideways and two rows forward, e.g. from column 3, row 9 to
				// column 2, row 7 for THIS_SIDE.
				if (Math.abs(posX - toPosX) == 1 && posY - toPosY == 2) {
					flag = true;
				}
			} else {
				if (Math.abs(posX - toPosX) == 1 && toPosY - posY == 2) {
					flag = true;
				}
			}
		} else if (pieceId.equals(Constant.PIECE_ID_GIN)) {
			if (side == Constant.THIS_SIDE) {
				// Gin has three forward squares and two diagonal backward squares.
				if ((Math.abs(posX - toPosX) < 2 && posY - toPosY == 1) ||
					(Math.abs(posX - toPosX) == 1 && toPosY - posY == 1)) {
					flag = true;
				}
			} else {
				if ((Math.abs(posX - toPosX) < 2 && toPosY - posY == 1) ||
					(Math.abs(posX - toPosX) == 1 && posY - toPosY == 1)) {
					flag = true;
				}
			}
		} else if (pieceId.equals(Constant.PIECE_ID_KIN) || pieceId.equals(Constant.PIECE_ID_TO) || pieceId.equals(Constant.PIECE_ID_NARIKYO) || pieceId.equals(Constant.PIECE_ID_NARIKEI) || pieceId.equals(Constant.PIECE_ID_NARIGIN) ) {
			if (side == Constant.THIS_SIDE) {
				// This group has the three forward squares, the two sideways squares and the one
				// straight back.
				if ((Math.abs(posX - toPosX) < 2 && posY - toPosY == 1) ||
					(Math.abs(posX - toPosX) == 1 && toPosY == posY) || 
					(toPosX == posX && toPosY - posY == 1)) {
					flag = true;
				}
			} else {
				if ((Math.abs(posX - toPosX) < 2 && toPosY - posY == 1) ||
					(Math.abs(posX - toPosX) == 1 && toPosY == posY) || 
					(toPosX == posX && posY - toPosY == 1)) {
					flag = true;
				}
			}

		} else if (pieceId.equals(Constant.PIECE_ID_GYOKU)){
			// Gyoku has no side check: any of the eight neighbouring squares passes.
			if ((Math.abs(posX - toPosX) < 2 && Math.abs(posY - toPosY) == 1) || 
					(Math.abs(posX - toPosX) == 1  && toPosY == posY)) {
					flag = true;
				} 
			
		} else if (pieceId.equals(Constant.PIECE_ID_HISHA)) {
			if(posX == toPosX || posY == toPosY) {
				flag = true;
			}
			
		} else if (pieceId.equals(Constant.PIECE_ID_RYU)) {
			// Ryu adds the four diagonal neighbours to hisha's rows and columns; the dx of 0 case
			// is already covered by the same column.
			if(posX == toPosX || posY == toPosY || (Math.abs(posX - toPosX) < 2 && Math.abs(posY - toPosY) == 1)) {
				flag = true;
			}
			
		} else if (pieceId.equals(Constant.PIECE_ID_KAKU)) {
			// Kaku needs equal column and row distances.
			if(Math.abs(posX - toPosX) == Math.abs(posY - toPosY)) {
				flag = true;
			}
			
		} else if (pieceId.equals(Constant.PIECE_ID_UMA)) {
			// Uma adds the four orthogonal neighbours to kaku's diagonals.
			if(Math.abs(posX - toPosX) == Math.abs(posY - toPosY) || (Math.abs(posX - toPosX) == 1 && posY == toPosY) || (Math.abs(posY - toPosY) == 1 && posX == toPosX)) {
				flag = true;
			}
			
		}
		
		
		return flag;
	}
	
	
	/**
	 * True when any square strictly between from and to holds a piece; only hisha, ryu, kyo, kaku
	 * and uma are checked, and the end squares are not.
	 */
	public static Boolean doesPieceExists(SquareButton fromSquare, SquareButton toSquare, Map<String, SquareButton> squareMap, Piece piece) {
		Boolean flag = false;
		
		String pieceId = piece.getPieceId();
		Integer posX = fromSquare.getPosX();
		Integer posY = fromSquare.getPosY();

		Integer toPosX = toSquare.getPosX();
		Integer toPosY = toSquare.getPosY();
		
		if(pieceId.equals(Constant.PIECE_ID_HISHA) || pieceId.equals(Constant.PIECE_ID_RYU) || pieceId.equals(Constant.PIECE_ID_KYO)) {
			
			// For a column move, only the rows strictly between the ends are scanned, lowest first
			// whichever way the piece moves. From row 7 to row 3, start is 4 and end is 6. For
			// adjacent squares start exceeds end, so nothing is scanned.
			if(posX == toPosX) {
				int start = posY+1;
				int end = toPosY-1;
				
				if(posY > toPosY) {
					start = toPosY+1;
					end = posY-1;
				}
				for(int i = start; i <= end; i++) {
					String key = posX+String.valueOf(i);
					// A key with no square in the map counts as empty.
					SquareButton square = squareMap.get(key);
					if(square != null) {
						if(square.getPiece() != null) {
							flag = true;
						}
					}
				}
			}else if(posY == toPosY){
				int start = posX+1;
				int end = toPosX-1;
				if(posX > toPosX) {
					start = toPosX+1;
					end = posX-1;
				}
				for(int i = start; i <= end; i++) {
					String key = String.valueOf(i) + posY;
					SquareButton square = squareMap.get(key);
					if(square != null) {
						if(square.getPiece() != null) {
							flag = true;
						}
					}
				}
			}
		}
		
		// The diagonal direction is picked from the signs of dx and dy. Both coordinates step
		// together, and the scan stops one column short of the target. From (2,2) to (5,5),
		// squares "33" and "44" are checked.
		if(pieceId.equals(Constant.PIECE_ID_KAKU) || pieceId.equals(Constant.PIECE_ID_UMA)) {
			if(toPosX - posX > 0 && toPosY - posY > 0) {
				int tempX = posX + 1;
				int tempY = posY + 1;
				

				for(; tempX <= toPosX - 1; tempX++, tempY++) {
					String key = String.valueOf(tempX) + String.valueOf(tempY);
					SquareButton square = squareMap.get(key);
					if(square != null) {
						if(square.getPiece() != null) {
							flag = true;
						}
					}
				}
					
			}else if(toPosX - posX > 0 && toPosY - posY < 0) {
				int tempX = posX + 1;
				int tempY = posY - 1;
				
				
				for(; tempX <= toPosX - 1; tempX++, tempY--) {
					String key = String.valueOf(tempX) + String.valueOf(tempY);
					SquareButton square = squareMap.get(key);
					if(square != null) {
						if(square.getPiece() != null) {
							flag = true;
						}
					}
				}
				
			}else if(toPosX - posX < 0 && toPosY - posY > 0) {
				int tempX = posX - 1;
				int tempY = posY + 1;
				
				
				for(; tempX >= toPosX + 1; tempX--, tempY++) {
					String key = String.valueOf(tempX) + String.valueOf(tempY);
					SquareButton square = squareMap.get(key);
					if(square != null) {
						if(square.getPiece() != null) {
							flag = true;
						}
					}
				}
				
			}else if(toPosX - posX < 0 && toPosY - posY < 0) {
				int tempX = posX - 1;
				int tempY = posY - 1;
				
				
				for(; tempX >= toPosX + 1; tempX--, tempY--) {
					String key = String.valueOf(tempX) + String.valueOf(tempY);
					SquareButton square = squareMap.get(key);
					if(square != null) {
						if(square.getPiece() != null) {
							flag = true;
						}
					}
				}
				
			}
			
		}
		
		
		
		return flag;
	}
	
	/**
	 * True if this column already holds a fu of the given side; rows 1 to 9 are scanned.
	 */
	public static Boolean isNifu(Integer side, Integer column, Map<String, SquareButton> squareMap) {
		Boolean flag = false;
		
		// The key is the column followed by each row 1 to 9. Side is compared numerically through
		// intValue, and a missing or empty square is skipped.
		for(int i = 1; i <= 9; i++) {
			SquareButton square = squareMap.get(column + String.valueOf(i));
			
			if(square != null ) {
				if(square.getPiece() != null) {
					if(square.getPiece().getSide() == side.intValue() && square.getPiece().getPieceId().equals(Constant.PIECE_ID_FU)) {
						flag = true;
					}
				}
			}
		}
		
		
		return flag;
	}

}
