package com.evtazo.kisyu.activity;

import static com.evtazo.kisyu.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.evtazo.kisyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShogiBoardActivityTest {

	@Test
	public void replay() throws Exception {
		Activity board = open("居飛車", "横歩取り");
		assertTrue(board instanceof ShogiBoardActivity);
		System.out.println(title(board));
		board.findViewById(R.id.forwardButton).performClick();
		System.out.println(title(board));
		assertNotNull(square(board, "88").getPiece());
	}
}
