/*
 * Shows a closet screen of twelve outfit slots. It locks any slot whose required level is above
 * the robot's level and marks the outfit the robot wears now. onCreate binds each slot's views
 * into four parallel arrays indexed like ClosetInfo, reads the shared RobotStatus, and draws the
 * grid with setCloset. Tapping an unlocked slot stores that index through RobotStatus, plays a
 * sound and redraws, so the check mark moves. The exit button plays a back sound and finishes, and
 * touch handling only shifts padding as press feedback.
 */
package com.mellerel.funkidsworld.closet;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerel.funkidsworld.R;
import com.mellerel.funkidsworld.robotstatus.RobotStatus;
import com.mellerel.media.soundplayer.SoundPlayer;
import com.mellerel.welmetra.MyRobotActivity;

import org.roboid.robot.Robot;

public class MainClosetActivity extends MyRobotActivity implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * The slot views are all indexed 0..MAX_CLOTH_NUMBER-1 to match the ClosetInfo arrays, so slot
	 * i shows outfit i.
	 */
	private RelativeLayout[] clothes_relativeLayout = new RelativeLayout[ClosetInfo.MAX_CLOTH_NUMBER];
	private ImageView[] clothes_imgView = new ImageView[ClosetInfo.MAX_CLOTH_NUMBER];
	private ImageView[] clothes_stateImgView = new ImageView[ClosetInfo.MAX_CLOTH_NUMBER];
	private TextView[] clothes_txtView = new TextView[ClosetInfo.MAX_CLOTH_NUMBER];
	private Button exitBtn;
	private RobotStatus robotStatus;
	/**
	 * The level is read from RobotStatus once in onCreate and never refreshed, so a level change
	 * made elsewhere appears only when the activity is created again.
	 */
	private int currentLevel = 1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_closet_activity);

		// Binding covers indices 0..11 only, matching the twelve ClosetInfo entries. Since
		// setCloset dereferences every index up to MAX_CLOTH_NUMBER, any added outfit needs its
		// four views bound here too.
		clothes_relativeLayout[0] = (RelativeLayout)findViewById(R.id.main_closet_cloth01_relativeLayout);
		clothes_relativeLayout[1] = (RelativeLayout)findViewById(R.id.main_closet_cloth02_relativeLayout);
		clothes_relativeLayout[2] = (RelativeLayout)findViewById(R.id.main_closet_cloth03_relativeLayout);
		clothes_relativeLayout[3] = (RelativeLayout)findViewById(R.id.main_closet_cloth04_relativeLayout);
		clothes_relativeLayout[4] = (RelativeLayout)findViewById(R.id.main_closet_cloth05_relativeLayout);
		clothes_relativeLayout[5] = (RelativeLayout)findViewById(R.id.main_closet_cloth06_relativeLayout);
		clothes_relativeLayout[6] = (RelativeLayout)findViewById(R.id.main_closet_cloth07_relativeLayout);
		clothes_relativeLayout[7] = (RelativeLayout)findViewById(R.id.main_closet_cloth08_relativeLayout);
		clothes_relativeLayout[8] = (RelativeLayout)findViewById(R.id.main_closet_cloth09_relativeLayout);
		clothes_relativeLayout[9] = (RelativeLayout)findViewById(R.id.main_closet_cloth10_relativeLayout);
		clothes_relativeLayout[10] = (RelativeLayout)findViewById(R.id.main_closet_cloth11_relativeLayout);
		clothes_relativeLayout[11] = (RelativeLayout)findViewById(R.id.main_closet_cloth12_relativeLayout);

		clothes_imgView[0] = (ImageView)findViewById(R.id.main_closet_cloth01_cloth_imgView);
		clothes_imgView[1] = (ImageView)findViewById(R.id.main_closet_cloth02_cloth_imgView);
		clothes_imgView[2] = (ImageView)findViewById(R.id.main_closet_cloth03_cloth_imgView);
		clothes_imgView[3] = (ImageView)findViewById(R.id.main_closet_cloth04_cloth_imgView);
		clothes_imgView[4] = (ImageView)findViewById(R.id.main_closet_cloth05_cloth_imgView);
		clothes_imgView[5] = (ImageView)findViewById(R.id.main_closet_cloth06_cloth_imgView);
		clothes_imgView[6] = (ImageView)findViewById(R.id.main_closet_cloth07_cloth_imgView);
		clothes_imgView[7] = (ImageView)findViewById(R.id.main_closet_cloth08_cloth_imgView);
		clothes_imgView[8] = (ImageView)findViewById(R.id.main_closet_cloth09_cloth_imgView);
		clothes_imgView[9] = (ImageView)findViewById(R.id.main_closet_cloth10_cloth_imgView);
		clothes_imgView[10] = (ImageView)findViewById(R.id.main_closet_cloth11_cloth_imgView);
		clothes_imgView[11] = (ImageView)findViewById(R.id.main_closet_cloth12_cloth_imgView);

		clothes_stateImgView[0] = (ImageView)findViewById(R.id.main_closet_cloth01_state_imgView);
		clothes_stateImgView[1] = (ImageView)findViewById(R.id.main_closet_cloth02_state_imgView);
		clothes_stateImgView[2] = (ImageView)findViewById(R.id.main_closet_cloth03_state_imgView);
		clothes_stateImgView[3] = (ImageView)findViewById(R.id.main_closet_cloth04_state_imgView);
		clothes_stateImgView[4] = (ImageView)findViewById(R.id.main_closet_cloth05_state_imgView);
		clothes_stateImgView[5] = (ImageView)findViewById(R.id.main_closet_cloth06_state_imgView);
		clothes_stateImgView[6] = (ImageView)findViewById(R.id.main_closet_cloth07_state_imgView);
		clothes_stateImgView[7] = (ImageView)findViewById(R.id.main_closet_cloth08_state_imgView);
		clothes_stateImgView[8] = (ImageView)findViewById(R.id.main_closet_cloth09_state_imgView);
		clothes_stateImgView[9] = (ImageView)findViewById(R.id.main_closet_cloth10_state_imgView);
		clothes_stateImgView[10] = (ImageView)findViewById(R.id.main_closet_cloth11_state_imgView);
		clothes_stateImgView[11] = (ImageView)findViewById(R.id.main_closet_cloth12_state_imgView);
		
		clothes_txtView[0] = (TextView)findViewById(R.id.main_closet_cloth01_info_txtView);
		clothes_txtView[1] = (TextView)findViewById(R.id.main_closet_cloth02_info_txtView);
		clothes_txtView[2] = (TextView)findViewById(R.id.main_closet_cloth03_info_txtView);
		clothes_txtView[3] = (TextView)findViewById(R.id.main_closet_cloth04_info_txtView);
		clothes_txtView[4] = (TextView)findViewById(R.id.main_closet_cloth05_info_txtView);
		clothes_txtView[5] = (TextView)findViewById(R.id.main_closet_cloth06_info_txtView);
		clothes_txtView[6] = (TextView)findViewById(R.id.main_closet_cloth07_info_txtView);
		clothes_txtView[7] = (TextView)findViewById(R.id.main_closet_cloth08_info_txtView);
		clothes_txtView[8] = (TextView)findViewById(R.id.main_closet_cloth09_info_txtView);
		clothes_txtView[9] = (TextView)findViewById(R.id.main_closet_cloth10_info_txtView);
		clothes_txtView[10] = (TextView)findViewById(R.id.main_closet_cloth11_info_txtView);
		clothes_txtView[11] = (TextView)findViewById(R.id.main_closet_cloth12_info_txtView);
		
		exitBtn = (Button)findViewById(R.id.main_closet_exitBtn);

		// RobotStatus is fetched with the application context and supplies both the level and the
		// worn outfit index that setCloset reads.
		robotStatus = RobotStatus.getInstance(getApplicationContext());
		currentLevel = robotStatus.getLevel();
		// Every slot gets both listeners here. setCloset later removes only the click listener
		// from locked slots, so they still show press feedback but ignore taps.
		for(int i=0;i<clothes_relativeLayout.length;i++)
		{
			clothes_relativeLayout[i].setOnClickListener(this);
			clothes_relativeLayout[i].setOnTouchListener(this);
		}
		exitBtn.setOnClickListener(this);
		// This must run after currentLevel and robotStatus are set, because setCloset reads both.
		setCloset();
	}

	/**
	 * Redraws every slot from currentLevel and the worn outfit. With currentLevel 3, slots 0..5
	 * (levels 1..3) unlock, and slots 6..11 show lock labels from Lv. 4 to Lv. 6.
	 */
	private void setCloset() {
		
		for(int i=0;i<ClosetInfo.MAX_CLOTH_NUMBER;i++)
		{
			clothes_imgView[i].setImageResource(ClosetInfo.CLOTHES_THUMBNAIL_IMG_RES[i]);
			if(ClosetInfo.CLOTHES_LEVEL[i]>currentLevel)
			{
				// A locked slot gets a background shape and its required level as text, and it
				// stops taking clicks.
				clothes_stateImgView[i].setBackgroundResource(R.drawable.conversation_text_background_shape);
				clothes_txtView[i].setVisibility(View.VISIBLE);
				clothes_txtView[i].setText("Lv. "+ClosetInfo.CLOTHES_LEVEL[i]);
				clothes_relativeLayout[i].setOnClickListener(null);
			}
			else
			{
				// For an unlocked slot, clearing the background and image first removes any
				// earlier check mark, so after a new pick only the worn slot keeps one.
				clothes_stateImgView[i].setBackgroundColor(0x00FFFFFF);
				clothes_stateImgView[i].setImageBitmap(null);
				clothes_txtView[i].setVisibility(View.INVISIBLE);
				// Only an unlocked slot can be checked, so a worn index that is locked gets no
				// mark.
				if(i==robotStatus.getCurrentClothesNumber())
				{
					clothes_stateImgView[i].setImageResource(R.drawable.main_closet_check);
				}
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * These lifecycle and robot callbacks only defer to MyRobotActivity; the closet adds no robot
	 * work of its own.
	 */
	@Override
	public void onInitialized(Robot robot)
	{
		super.onInitialized(robot);
	}
	
	@Override
	public void onExecute()
	{
		super.onExecute();
	}

	/**
	 * On ACTION_DOWN this shifts the pressed view with 20 pixels of right padding, and it restores
	 * the padding on up or cancel. Returning false leaves the event to the normal click handling,
	 * so onClick still fires.
	 */
	public boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			v.setPadding(0, 0, 20, 0);
		}
		else if(event.getAction()== MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
		{
			v.setPadding(0, 0, 0, 0);
		}
		return false;
	}

	public void onClick(View v)
	{
		// Each slot layout maps to its outfit index, which RobotStatus stores as the worn outfit.
		switch (v.getId())
		{
			case R.id.main_closet_cloth01_relativeLayout:
			{
				robotStatus.setRobotClothes(0);
				break;
			}
			case R.id.main_closet_cloth02_relativeLayout:
			{
				robotStatus.setRobotClothes(1);
				break;	
			}
			case R.id.main_closet_cloth03_relativeLayout:
			{
				robotStatus.setRobotClothes(2);
				break;	
			}
			case R.id.main_closet_cloth04_relativeLayout:
			{
				robotStatus.setRobotClothes(3);
				break;	
			}
			case R.id.main_closet_cloth05_relativeLayout:
			{
				robotStatus.setRobotClothes(4);
				break;	
			}
			case R.id.main_closet_cloth06_relativeLayout:
			{
				robotStatus.setRobotClothes(5);
				break;	
			}
			case R.id.main_closet_cloth07_relativeLayout:
			{
				robotStatus.setRobotClothes(6);
				break;	
			}
			case R.id.main_closet_cloth08_relativeLayout:
			{
				robotStatus.setRobotClothes(7);
				break;	
			}
			case R.id.main_closet_cloth09_relativeLayout:
			{
				robotStatus.setRobotClothes(8);
				break;	
			}
			case R.id.main_closet_cloth10_relativeLayout:
			{
				robotStatus.setRobotClothes(9);
				break;	
			}
			case R.id.main_closet_cloth11_relativeLayout:
			{
				robotStatus.setRobotClothes(10);
				break;	
			}
			case R.id.main_closet_cloth12_relativeLayout:
			{
				robotStatus.setRobotClothes(11);
				break;	
			}
			// Exit returns early, so neither the selection sound nor the redraw runs on a
			// finishing activity.
			case R.id.main_closet_exitBtn:
			{
				SoundPlayer.playSound(getApplicationContext(), R.raw.common_back);
				finish();
				return;
			}
		}
		// This is reached after any slot pick, even a repeat pick of the worn outfit; redrawing
		// moves the check mark to the new index.
		SoundPlayer.playSound(getApplicationContext(), R.raw.common_insert_submenu);
		setCloset();
	}
}	// - MainClosetActivity class - //
