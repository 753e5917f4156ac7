package com.evtazo.kisyu.activity.comment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtazo.kisyu.R;
import com.evtazo.kisyu.util.ShogiBoardApplication;

/**
 * Shows the comment of a move under the board picture the board left in ShogiBoardApplication.
 */
public class CommentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		TextView commentTextView = findViewById(R.id.commentTextView);
		commentTextView.setText(getIntent().getStringExtra("comment"));

		ImageView boardImage = findViewById(R.id.boardImage);
		boardImage.setImageBitmap(((ShogiBoardApplication) getApplication()).getBoardImageBitmap());
	}

	@Override
	protected void onDestroy() {
		// The picture is only needed while this screen is open.
		((ShogiBoardApplication) getApplication()).clearBoardImage();
		super.onDestroy();
	}
}
