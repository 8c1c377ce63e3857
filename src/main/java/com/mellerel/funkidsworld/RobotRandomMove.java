package com.mellerel.funkidsworld;

import com.mellerel.funkidsworld.util.ProbabilityHandler;

import org.roboid.robot.Device;

/**
 * Drives the two wheels with randomly chosen speeds and picks new ones at most once per
 * DECISION_TIME ms. Whenever the position lies inside the border margin, a fixed escape turn
 * replaces the random choice.
 */
public class RobotRandomMove {

	// 가장자리에서 안벗어나게 하기 위한 여유값
	private static final int MAP_BORDERLINE_MARGIN = 30;
	// 뭔가 정해줄때 에초에 아무 정보가 없을때 때때로 돌아야 해. 그건서 사용하는 값이야.
	private static final double MOVE_PROBABILITY = 0.5d;
	// 가장 짧은시간에 판단 하더라도 결정을 바꾸시 않는 시간이야.
	// 이값보다 주기적으로 호출 되더라도 500ms이상 지나기 전에는 못바꾸지
	private static final int DECISION_TIME = 500;
	// 사용자가 설정한 기본 속력보다 낮출 수 있는 속도의 한계
	private static final int MIN_MOVE_SPEED = 20;
	// 사용자가 설정한 기본 속력에서 더 빨라질 수 있는 속도의 상한
	private static final int MAX_MOVE_RANDOM_WEIGHT = 10;
	// 각도값 벽에서 탈출 할때 몇도를 옆으로 할건가.
	private static final int [] THETA_NORMAL = { 90+45, 90-45, -90+45, -90-45 };
	/**
	 * Like THETA_NORMAL, both corner tables must stay in descending order. whereIsHeadingAt only
	 * matches a heading between an entry and the next smaller one.
	 */
	private static final int [] THETA_CORNER1 = { 68, 22, -112, -158 };
	private static final int [] THETA_CORNER2 = { 158, 112, -22, -68 };
	
	private int mapWidth;
	private int mapHeight;
	
	/**
	 * -1 means no position has been given yet; randomMove drops calls whose x or y is -1.
	 */
	private int currentX = -1;
	private int currentY = -1;
	private int currentOrientation = -1;
	
	private int moveSpeed = 0;
	
	private int leftSpeed = 0;
	private int rightSpeed = 0;
	
	private Device leftWheel;
	private Device rightWheel;
	
	private long moveStartTime;
	
	/**
	 * 미션 개발자가 사용할 생성자
	 * @param map_width 로봇이 돌아다닐수 있는 최대 X 좌표 값{0,0}
	 * @param map_height 로봇이 돌아다닐수 있는 최대 Y 좌표 값
	 * @param left_wheel 왼쪽 바퀴 장치
	 * @param right_wheel 오른쪽 바퀴 장치
	 */
	public RobotRandomMove( int map_width, int map_height, Device left_wheel, Device right_wheel ) {
		mapWidth = map_width;
		mapHeight = map_height;
		leftWheel = left_wheel;
		rightWheel = right_wheel;
		// Starting the timer here delays the first decision by DECISION_TIME ms. Until then both
		// wheels are written 0.
		moveStartTime = System.currentTimeMillis();
	}
	/**
	 * @param x 현재 로봇의 x 점 정보
	 * @param y 현재 로봇의 y 점 정보
	 * @param orientation 로봇의 현재 시선 정보
	 * @param speed 미션 개발자가 지정한 로봇의 이동속도.
	 */
	public void randomMove( int x, int y, int orientation, int speed ) {
		// The lower bound is applied before anything else, so a speed of 5 or a negative speed
		// becomes 20.
		if ( speed < MIN_MOVE_SPEED ) {
			speed = MIN_MOVE_SPEED;
		}
		// No state changes and nothing is written to the wheels on this call.
		if ( x == -1 || y == -1 ) {
			return;
		}
		else {
			currentX = x;
			currentY = y;
			currentOrientation = orientation;
			moveSpeed = speed;
		}
		
		// The test is strictly greater, so exactly 500 ms is not enough. The timer is reset before
		// deciding, so the time a decision takes does not shorten the next period.
		if ( System.currentTimeMillis() - moveStartTime > DECISION_TIME ) {
			moveStartTime = System.currentTimeMillis();
			decideWheelSpeed( speed );
		}

		// Written on every call, so the last decided speeds are resent between decisions.
		leftWheel.write( leftSpeed );
		rightWheel.write( rightSpeed );
	}
	/**
	 * 스피드값을 결정한다.
	 * 결정은 경계선으로 들어서 지지 않도록 경계선 활용함.
	 * @param speed 지정된 기본속도
	 */
	private void decideWheelSpeed ( int speed ) {
		if ( isOutOfBorder( currentX, currentY ) ) {
			escapeBorder ( currentX, currentY, currentOrientation );
		}
		else {
			// Otherwise both wheels get 0 for the whole decision period.
			if ( ProbabilityHandler.isProbabilityOver( MOVE_PROBABILITY ) ) {
				int leftDirection = ProbabilityHandler.randomDice( -1, 1 );
				int rightDirection = ProbabilityHandler.randomDice( -1, 1 );
				
				// Magnitude and direction are drawn separately for each wheel, e.g. 20 to 30 for
				// speed 20. The two wheels can therefore differ in both size and sign.
				leftSpeed = ProbabilityHandler.randomDice( speed, speed + MAX_MOVE_RANDOM_WEIGHT );
				rightSpeed = ProbabilityHandler.randomDice( speed, speed + MAX_MOVE_RANDOM_WEIGHT );

				leftSpeed *= leftDirection;
				rightSpeed *= rightDirection;
			}
			else {
				leftSpeed = 0;
				rightSpeed = 0;
			}
		}
	}
	/**
	 * 좌표가 경계선 안에 있으면 false를 리턴
	 * 경계를 넘어쓰면 true를 리턴
	 * @param _x
	 * @param _y
	 * @return 
	 */
	private boolean isOutOfBorder( int _x, int _y ) {
		boolean result = false;
		
		// The bounds are inclusive: with a width of 200, x from 30 to 170 counts as inside. A map
		// under 60 wide or high is always out of border.
		if ( _x < MAP_BORDERLINE_MARGIN || 
				_x > mapWidth - MAP_BORDERLINE_MARGIN ||
				_y < MAP_BORDERLINE_MARGIN ||
				_y > mapHeight - MAP_BORDERLINE_MARGIN ) {
			result = true;
		}
		
		return result;
	}
	/**
	 * 경게선 밖에 있으면 무조건 탈출할수 있는 값을 만들어준다.
	 * @param x  로봇의 x 좌표
	 * @param y  로봇의 y 좌표
	 * @param orientation 로봇의 현재 시선값
	 */
	private void escapeBorder ( int x, int y, int orientation ) {
		// Fixed and independent of the user speed, so escaping behaves the same at every speed
		// setting.
		final int escapeSpeed = 30;
		
		// 게임 맵 좌측상단 구석을 벗어난 경우
		if ( x < MAP_BORDERLINE_MARGIN && y < MAP_BORDERLINE_MARGIN ) {
			int currentHead = 0;
			currentHead = whereIsHeadingAt( THETA_CORNER1, orientation );
			// whereIsHeadingAt only returns 1 to 4, so every case below sets both wheels.
			switch ( currentHead ) {
			case 1 :
				leftSpeed = escapeSpeed;
				rightSpeed = 0;
				break;
			case 2 :
				leftSpeed = escapeSpeed;
				rightSpeed = escapeSpeed;
				break;
			case 3 :
				leftSpeed = 0;
				rightSpeed = escapeSpeed;
				break;
			case 4 :
				leftSpeed = -escapeSpeed;
				rightSpeed = -escapeSpeed;
				break;
			}
		}
		// 게임 맵 좌측하단 구석을 벗어난 경우
		else if ( x < MAP_BORDERLINE_MARGIN && y > mapHeight - MAP_BORDERLINE_MARGIN ) {
			int currentHead = 0;
			currentHead = whereIsHeadingAt( THETA_CORNER2, orientation );
			switch ( currentHead ) {
			case 1 :
				leftSpeed = 0;
				rightSpeed = escapeSpeed;
				break;
			case 2 :
				leftSpeed = -escapeSpeed;
				rightSpeed = -escapeSpeed;
				break;
			case 3 :
				leftSpeed = escapeSpeed;
				rightSpeed = 0;
				break;
			case 4 :
				leftSpeed = escapeSpeed;
				rightSpeed = escapeSpeed;
				break;
			}	
		}
		// 게임 맵 우측상단 구석을 벗어난 경우
		else if ( x > mapWidth - MAP_BORDERLINE_MARGIN && y < MAP_BORDERLINE_MARGIN ) {
			int currentHead = 0;
			currentHead = whereIsHeadingAt( THETA_CORNER2, orientation );
			switch ( currentHead ) {
			case 1 :
				leftSpeed = escapeSpeed;
				rightSpeed = 0;
				break;
			case 2 :
				leftSpeed = escapeSpeed;
				rightSpeed = escapeSpeed;
				break;
			case 3 :
				leftSpeed = 0;
				rightSpeed = escapeSpeed;
				break;
			case 4 :
				leftSpeed = -escapeSpeed;
				rightSpeed = -escapeSpeed;
				break;
			}
		}
		// 게임 맵 우측하단 구석을 벗어난 경우
		else if ( x > mapWidth - MAP_BORDERLINE_MARGIN && y > mapHeight - MAP_BORDERLINE_MARGIN ) {
			int currentHead = 0;
			currentHead = whereIsHeadingAt( THETA_CORNER1, orientation );
			switch ( currentHead ) {
			case 1 :
				leftSpeed = 0;
				rightSpeed = escapeSpeed;
				break;
			case 2 :
				leftSpeed = -escapeSpeed;
				rightSpeed = -escapeSpeed;
				break;
			case 3 :
				leftSpeed = escapeSpeed;
				rightSpeed = 0;
				break;
			case 4 :
				leftSpeed = escapeSpeed;
				rightSpeed = escapeSpeed;
				break;
			}
		}
		// 게임 맵 좌측면을 벗어난 경우
		else if ( x < MAP_BORDERLINE_MARGIN ) {
			int currentHead = 0;
			currentHead = whereIsHeadingAt( THETA_NORMAL, orientation );
			switch ( currentHead ) {
			case 1 :
				leftSpeed = -escapeSpeed;
				rightSpeed = -escapeSpeed;
				break;
			case 2 :
				leftSpeed = escapeSpeed;
				rightSpeed = 0;
				break;
			case 3 :
				leftSpeed = escapeSpeed;
				rightSpeed = escapeSpeed;
				break;
			case 4 :
				leftSpeed = 0;
				rightSpeed = escapeSpeed;
				break;
			}
		}
		// 게임 맵 우측면을 벗어난 경우
		else if ( x > mapWidth - MAP_BORDERLINE_MARGIN ) {
			int currentHead = 0;
			currentHead = whereIsHeadingAt( THETA_NORMAL, orientation );
			switch ( currentHead ) {
			case 1 :
				leftSpeed = escapeSpeed;
				rightSpeed = escapeSpeed;
				break;
			case 2 :
				leftSpeed = 0;
				rightSpeed = escapeSpeed;
				break;
			case 3 :
				leftSpeed = -escapeSpeed;
				rightSpeed = -escapeSpeed;
				break;
			case 4 :
				leftSpeed = escapeSpeed;
				rightSpeed = 0;
				break;
			}
		}
		// 게임 맵 상단부를 벗어난 경우
		else if ( y < MAP_BORDERLINE_MARGIN ) {
			int currentHead = 0;
			currentHead = whereIsHeadingAt( THETA_NORMAL, orientation );
			switch ( currentHead ) {
			case 1 :
				leftSpeed = escapeSpeed;
				rightSpeed = 0;
				break;
			case 2 :
				leftSpeed = escapeSpeed;
				rightSpeed = escapeSpeed;
				break;
			case 3 :
				leftSpeed = 0;
				rightSpeed = escapeSpeed;
				break;
			case 4 :
				leftSpeed = -escapeSpeed;
				rightSpeed = -escapeSpeed;
				break;
			}
		}
		// 게임 맵 하단부릉 벗어난 경우
		else if ( y > mapHeight - MAP_BORDERLINE_MARGIN ) {
			int currentHead = 0;
			currentHead = whereIsHeadingAt( THETA_NORMAL, orientation );
			switch ( currentHead ) {
			case 1 :
				leftSpeed = 0;
				rightSpeed = escapeSpeed;
				break;
			case 2 :
				leftSpeed = -escapeSpeed;
				rightSpeed = -escapeSpeed;
				break;
			case 3 :
				leftSpeed = escapeSpeed;
				rightSpeed = 0;
				break;
			case 4 :
				leftSpeed = escapeSpeed;
				rightSpeed = escapeSpeed;
				break;
			}
		}
	}
	/**
	 * 지정된 4개의 각도를 이용하여 어떤 분면에 있는지 파악한다.
	 * @param definedTheta 기준이 되는 4개의 각도
	 * @param currentTheta 판정 대상 각도
	 * @return 지정된 4개의 각도 분면 어느 곳에 있는가 정보를 return 해줌.
	 * 어느 분면에도 들지 않으면 1을 리턴.
	 */
	private int whereIsHeadingAt ( int [] definedTheta, int currentTheta ) {
		// The result per sector is 2 between entries 0 and 1, 3 between 1 and 2, and 4 between 2
		// and 3. The wrap-around test can never match, so a heading above the first entry or below
		// the last one gets 1. With THETA_NORMAL: 90 gives 2, 0 gives 3, -90 gives 4, 180 gives 1.
		int result = -1;
		
		for ( int i=0; i<definedTheta.length; ++i ) {
			int idx = (i+1)%definedTheta.length;
			// A heading equal to an inner boundary matches two sectors and the later one wins,
			// e.g. 45 with THETA_NORMAL gives 3.
			if ( currentTheta <= definedTheta[i] &&
					currentTheta >= definedTheta[idx] ) {
				result = idx + 1;
			}
		}
		
		if ( result == -1 ) {
			result = 1;
		}
		
		return result;
	}
}
