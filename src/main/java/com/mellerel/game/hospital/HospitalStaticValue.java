/*
 * Holds constant lookup arrays for the hospital screens. The body, skeleton and muscle groups each
 * hold nine button ids, labels and sound resources that belong together by index. HospitalWhat
 * reads the six-entry "what" arrays to flip its cards, and HospitalWhatQuiz uses the same two
 * drawable arrays with the twelve quiz button ids to build its matching game.
 */
package com.mellerel.game.hospital;

import com.mellerel.funkidsworld.R;

public class HospitalStaticValue {

	/**
	 * Index i here belongs with BodyBtnTxt[i] and BodyAudio[i], so all three arrays must keep the
	 * same nine-entry length and order.
	 */
	public static final int BodyBtnId[] = new int[] {R.id.game_hospital_bodypart_1,
													 R.id.game_hospital_bodypart_2,
													 R.id.game_hospital_bodypart_3,
													 R.id.game_hospital_bodypart_4,
													 R.id.game_hospital_bodypart_5,
													 R.id.game_hospital_bodypart_6,
													 R.id.game_hospital_bodypart_7,
													 R.id.game_hospital_bodypart_8,
													 R.id.game_hospital_bodypart_9};
	public static final String BodyBtnTxt[] = new String[] {"Head","Eyes","Mouth","Hand","Foot","Ear","Shoulder","Arm","Leg"};
	public static final int BodyAudio[] = new int[] {R.raw.game_hospital_body_head,
													 R.raw.game_hospital_body_eyes,
													 R.raw.game_hospital_body_mouth,
													 R.raw.game_hospital_body_hand,
													 R.raw.game_hospital_body_foot,
													 R.raw.game_hospital_body_ear,
													 R.raw.game_hospital_body_shoulder,
													 R.raw.game_hospital_body_arm,
													 R.raw.game_hospital_body_leg};
	/**
	 * Matched by index with SkeletonBtnTxt and SkeletonAudio, so a reorder in one of the three
	 * must be made in all three.
	 */
	public static final int SkeletonBtnId[] = new int[] {R.id.game_hospital_skeleton_1,
														 R.id.game_hospital_skeleton_2,
														 R.id.game_hospital_skeleton_3,
														 R.id.game_hospital_skeleton_4,
														 R.id.game_hospital_skeleton_5,
														 R.id.game_hospital_skeleton_6,
														 R.id.game_hospital_skeleton_7,
														 R.id.game_hospital_skeleton_8,
														 R.id.game_hospital_skeleton_9};
	public static final String SkeletonBtnTxt[] = new String[] {"Skull","Collarbone","True Ribs","Ulra","Tibia","Humer","Ilium","Femur","Fibula"};
	public static final int SkeletonAudio[] = new int[] {R.raw.game_hospital_skull_skull,
														 R.raw.game_hospital_skull_collarbone,
														 R.raw.game_hospital_skull_true_ribs,
														 R.raw.game_hospital_skull_ulna,
														 R.raw.game_hospital_skull_tibia,
														 R.raw.game_hospital_skull_humer,
														 R.raw.game_hospital_skull_ilium,
														 R.raw.game_hospital_skull_femur,
														 R.raw.game_hospital_skull_fibula};
	/**
	 * Matched by index with MuscleBtnTxt and MuscleAudio; all three hold nine entries.
	 */
	public static final int MuscleBtnId[] = new int[] {R.id.game_hospital_muscle_1,
													   R.id.game_hospital_muscle_2,
													   R.id.game_hospital_muscle_3,
													   R.id.game_hospital_muscle_4,
													   R.id.game_hospital_muscle_5,
													   R.id.game_hospital_muscle_6,
													   R.id.game_hospital_muscle_7,
													   R.id.game_hospital_muscle_8,
													   R.id.game_hospital_muscle_9};
	public static final String MuscleBtnTxt[] = new String[] {"Traps","Deltoid","Serratus Anterior","Abdominal Muscles","Calves","Biceps","Triceps","Brachioradial","Quads"};
	public static final int MuscleAudio[] = new int[] {R.raw.game_hospital_muscles_traps,
													   R.raw.game_hospital_muscles_deltoid,
													   R.raw.game_hospital_muscles_serratus_anterior,
													   R.raw.game_hospital_muscles_abdominal_muscles,
													   R.raw.game_hospital_muscles_calves,
													   R.raw.game_hospital_muscles_biceps,
													   R.raw.game_hospital_muscles_triceps,
													   R.raw.game_hospital_muscles_brachioradial,
													   R.raw.game_hospital_muscles_qudas};

	/**
	 * HospitalWhat finds the clicked button's index i here and uses it to pick whatProblem[i] or
	 * whatProblemImage[i]. These three arrays must therefore keep the same order and a length of
	 * six, which is also the size of HospitalWhat's button array.
	 */
	public static final int whatBtnId[] = new int[] {R.id.btnwhat1,
													 R.id.btnwhat2,
													 R.id.btnwhat3,
													 R.id.btnwhat4,
													 R.id.btnwhat5,
													 R.id.btnwhat6};
	/**
	 * In HospitalWhatQuiz this drawable becomes the face of cards 0 to 5, with pair key k for
	 * entry k.
	 */
	public static final int whatProblem[] = new int[] {R.drawable.game_hospital_what_ambulance,
														   R.drawable.game_hospital_what_doctor,
														   R.drawable.game_hospital_what_injector,
														   R.drawable.game_hospital_what_medicine,
														   R.drawable.game_hospital_what_medicine_xray,
														   R.drawable.game_hospital_what_nurse};
	/**
	 * In HospitalWhatQuiz this drawable becomes the face of cards 6 to 11, also with key k for
	 * entry k, so whatProblemImage[k] is the match for whatProblem[k].
	 */
	public static final int whatProblemImage[] = new int[] {R.drawable.game_hospitial_what_amblance_img,
															R.drawable.game_hospitial_what_doctor_img,
															R.drawable.game_hospitial_what_injector_img,
															R.drawable.game_hospitial_what_medicine_img,
															R.drawable.game_hospitial_what_medicine_xray_img,
															R.drawable.game_hospitial_what_nurse_img};
	/**
	 * Holds one id per quiz card. The quiz's arrays are sized 12, which is two cards for each of
	 * the six "what" entries.
	 */
	public static final int whatQuizBtn[] = new int[] {R.id.btnquiz1,
													   R.id.btnquiz2,
													   R.id.btnquiz3,
													   R.id.btnquiz4,
													   R.id.btnquiz5,
													   R.id.btnquiz6,
													   R.id.btnquiz7,
													   R.id.btnquiz8,
													   R.id.btnquiz9,
													   R.id.btnquiz10,
													   R.id.btnquiz11,
													   R.id.btnquiz12};
	
}
