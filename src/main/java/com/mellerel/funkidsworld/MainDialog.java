/*
 * Shows a dialog with no title bar built from custom_dialog; tapping its btndia button asks the
 * dialog's context to start RobotMainActivity and then dismisses the dialog.
 */
package com.mellerel.funkidsworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 시작 화면의 다이얼로그. 버튼을 누르면 로봇 메인 화면을 연다.
 */
public class MainDialog extends Dialog {

	public MainDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView installs the content, so this
		// order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);

		findViewById(R.id.btndia).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getContext().startActivity(new Intent(getContext(), RobotMainActivity.class));
				dismiss();
			}
		});
	}
}
