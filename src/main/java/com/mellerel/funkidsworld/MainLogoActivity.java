/*
 * Shows a splash screen: a bundled logo video plays, and after a delay the video and placeholder
 * logo are hidden, the start image and start button appear, and background sound starts. The delay
 * is a handler message queued in onResume and dropped in onPause, so the reveal only fires after
 * the screen has stayed in front for the full wait. Tapping either the start image or the button
 * opens a MainDialog.
 */
package com.mellerel.funkidsworld;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.mellerel.media.soundplayer.MainSoundPlayer;

public class MainLogoActivity extends Activity {
    
    VideoView videovw;
    ImageView startLog;
    ImageView startImg;
    Button startBtn;
        Animation animation;
      
        
    /**
     * Handles the message of what 0 that onResume queues. It uses the views and animation that
     * onCreate assigns, which always runs before onResume.
     */
    private final Handler mHandler = new Handler() {         //로고 보여주기 -> 애니메이션으로 버튼생김
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startBtn.startAnimation(animation);
            startLog.setVisibility(View.GONE);
            videovw.setVisibility(View.GONE);
            startImg.setVisibility(View.VISIBLE);
            startBtn.setVisibility(View.VISIBLE);
            MainSoundPlayer.playSound(MainLogoActivity.this.getApplicationContext(), R.raw.game_main_sound);
           
        };

    };
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_main);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
            

            
            videovw = (VideoView)findViewById(R.id.start_video);  //로고동영상
            // An android.resource URI made from the package name and the raw resource id lets the
            // VideoView play the clip packaged with the app.
            Uri video = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.logo);
            videovw.setVideoURI(video);
            videovw.setVisibility(View.VISIBLE);//로고 동영상 보이기
            videovw.start(); //동영상 시작
            
        
            startLog = (ImageView)findViewById(R.id.start_logo); //완료 될 때까지 보일 로고
            startImg = (ImageView)findViewById(R.id.start_img); //완성된 이미지
            startImg.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {  //다이얼로그 띄워주기
                    MainDialog nDialog = new MainDialog(MainLogoActivity.this);
                    nDialog.show();

                }
            });
            
        
            startBtn   =  (Button)findViewById(R.id.start_btn); //버튼 보여질 때 애니메이션
            // Loaded here but only started by the handler, when the button is revealed.
            animation    =  AnimationUtils.loadAnimation(this,R.anim.flow);
            startBtn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {  //다이얼로그 띄워주기
                    MainDialog nDialog = new MainDialog(MainLogoActivity.this);
                    nDialog.show();
                }
            });

    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending reveal. For example, leaving at 4 seconds and returning means a new full
        // 6 seconds wait from onResume.
        mHandler.removeMessages(0);
        MainSoundPlayer.playstop(); // 화면을 벗어나면 사운드 정지
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 로고 화면 대기
        mHandler.sendEmptyMessageDelayed(0, 6000);  //로고화면 6초 대기 후 실행 
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}
