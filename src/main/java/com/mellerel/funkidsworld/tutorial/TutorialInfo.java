/*
 * Static lookup tables for the tutorial screens, with four parallel arrays per tutorial: a
 * step-to-image index table, the drawable ids it points into, raw audio ids, and caption strings.
 * Within a group, entry i of the index, audio and text arrays describes the same step, so those
 * three have equal lengths. The image array may be shorter when steps reuse a picture. Every index
 * value must stay below its image array's length.
 */
package com.mellerel.funkidsworld.tutorial;

import com.mellerel.funkidsworld.R;

public class TutorialInfo {
    /**
     * For this tutorial the index is the identity 0..3, so step i shows MARKET01_BACKGROUND[i];
     * adding a step means appending to all four arrays at the same position.
     */
    public static final int[] MARKET01_BACKGROUND_INDEX = {
            0,
            1,
            2,
            3};

    /**
     * Drawable resource ids; an index table value selects one of these, so reordering here changes
     * which steps show which image.
     */
    public static final int[] MARKET01_BACKGROUND = {
            R.drawable.tutorial_market01_01,
            R.drawable.tutorial_market01_02,
            R.drawable.tutorial_market01_03,
            R.drawable.tutorial_market01_04};

    /**
     * Raw audio resource ids, one per step, in the same order as MARKET01_TEXT so a caption and
     * its narration share a position.
     */
    public static final int[] MARKET01_AUDIO = {
            R.raw.tutorial_market01_01,
            R.raw.tutorial_market01_02,
            R.raw.tutorial_market01_03,
            R.raw.tutorial_market01_04};

    /**
     * Caption strings in Korean, one per step; the count must match the audio and index arrays or
     * a step would lack a caption or a sound.
     */
    public static final String[] MARKET01_TEXT = {
            "와우! 맛있는것이 가득가득, 먹고싶은 음식을 카트에 담아주세요.",
            "시간이 없어요! 서둘러요.",
            "계산까지 척척! 카드를 이용하여",
            "정확하게 음식을 사면 성공!"};

    /**
     * Five steps mapped one-to-one, like MARKET01: entry 4 selects the fifth drawable below.
     */
    public static final int[] MARKET02_BACKGROUND_INDEX = {
            0,
            1,
            2,
            3,
            4};

    public static final int[] MARKET02_BACKGROUND = {
            R.drawable.tutorial_market02_01,
            R.drawable.tutorial_market02_02,
            R.drawable.tutorial_market02_03,
            R.drawable.tutorial_market02_04,
            R.drawable.tutorial_market02_05};

    public static final int[] MARKET02_AUDIO = {
            R.raw.tutorial_market02_01,
            R.raw.tutorial_market02_02,
            R.raw.tutorial_market02_03,
            R.raw.tutorial_market02_04,
            R.raw.tutorial_market02_05};

    public static final String[] MARKET02_TEXT = {
            "우와! 맛있는 음식들이 계산대에 지나가고 있어요.",
            "지나간 순서를 잘 기억해주세요.",
            "음식들이 모두 지나가면",
            "음~ 기억했던 음식들의 순서를",
            "그림카드로 정확하게 입력하면 성공!"};

    /**
     * Shortest tutorial here: three steps, indices 0 to 2, each paired with its own drawable,
     * audio clip and caption.
     */
    public static final int[] HOSPITAL01_BACKGROUND_INDEX = {
            0,
            1,
            2};

    public static final int[] HOSPITAL01_BACKGROUND = {
            R.drawable.tutorial_hospital01_01,
            R.drawable.tutorial_hospital01_02,
            R.drawable.tutorial_hospital01_03};

    public static final int[] HOSPITAL01_AUDIO = {
            R.raw.tutorial_hospital01_01,
            R.raw.tutorial_hospital01_02,
            R.raw.tutorial_hospital01_03};

    public static final String[] HOSPITAL01_TEXT = {
            "신기한 우리 몸,뼈 그리고 근육에 대해서 공부해 볼까요?",
            "먼저! 영어이름이 무엇인지 알아보아요. 그리고 난 후 ",
            "공부한 것을 잘 생각해 보면서 각각의 부위에 알맞은 이름의 카드를 사용하여 맞춰주세요. 자 그럼 시작해 볼까요?"};

    /**
     * Four steps with an identity mapping; each value must stay below HOSPITAL02_BACKGROUND's
     * length of 4.
     */
    public static final int[] HOSPITAL02_BACKGROUND_INDEX = {
            0,
            1,
            2,
            3};

    public static final int[] HOSPITAL02_BACKGROUND = {
            R.drawable.tutorial_hospital02_01,
            R.drawable.tutorial_hospital02_02,
            R.drawable.tutorial_hospital02_03,
            R.drawable.tutorial_hospital02_04};

    public static final int[] HOSPITAL02_AUDIO = {
            R.raw.tutorial_hospital02_01,
            R.raw.tutorial_hospital02_02,
            R.raw.tutorial_hospital02_03,
            R.raw.tutorial_hospital02_04};

    public static final String[] HOSPITAL02_TEXT = {
            "병원에 가면 볼 수 있는 여러가지들을 열심히 공부했죠, 모두 기억 나나요?",
            "두장의 카드를 차례로 뒤집어 보며 ",
            "단어와 그림을 서로 짝지어 주세요.",
            "째깍째깍째깍 시간안에 모든 짝을 맞추면 성공!"};

    /**
     * Longest tutorial, at seven steps; indices 0 to 6 each pick a distinct drawable.
     */
    public static final int[] AIRPORT02_BACKGROUND_INDEX = {
            0,
            1,
            2,
            3,
            4,
            5,
            6};

    public static final int[] AIRPORT02_BACKGROUND = {
            R.drawable.tutorial_airport02_01,
            R.drawable.tutorial_airport02_02,
            R.drawable.tutorial_airport02_03,
            R.drawable.tutorial_airport02_04,
            R.drawable.tutorial_airport02_05,
            R.drawable.tutorial_airport02_06,
            R.drawable.tutorial_airport02_07};

    public static final int[] AIRPORT02_AUDIO = {
            R.raw.tutorial_airport02_01,
            R.raw.tutorial_airport02_02,
            R.raw.tutorial_airport02_03,
            R.raw.tutorial_airport02_04,
            R.raw.tutorial_airport02_05,
            R.raw.tutorial_airport02_06,
            R.raw.tutorial_airport02_07};

    /**
     * Seven captions, paired by position with the seven audio clips above.
     */
    public static final String[] AIRPORT02_TEXT = {
            "우와~ 세계지도에요. 먼저 원하는 대륙을 선택해 볼까요?",
            "으응? 뭐였더라!? 아하! 오른쪽이 정답인것 같아요. ",
            "그렇다면 이렇게~ 알버트의 오른쪽 아래에 손을 대보면",
            "정답이에요!",
            "연속해서 정답을 맞추면 콤보콤보! 높은 점수를 받을 수 있어요.",
            "짜자잔! 도전! 도전모드에서는 모든 대륙의 국기 퀴즈를 도전해 볼 수 있어요. ",
            "나는 지금 몇등일까?. 우와! 1등이에요!. 몇등인지도 함께 알아볼까요?."};

    /**
     * Steps 0 and 1 both map to image 0, so four steps use three pictures. Trace: step 1 reads
     * index 0 and shows tutorial_park01_01 while tutorial_park01_02 audio plays.
     */
    public static final int[] PARK01_BACKGROUND_INDEX = {
            0,
            0,
            1,
            2};

    /**
     * Only three drawables, one fewer than the steps; an index of 3 would fall outside this array.
     */
    public static final int[] PARK01_BACKGROUND = {
            R.drawable.tutorial_park01_01,
            R.drawable.tutorial_park01_02,
            R.drawable.tutorial_park01_03};

    /**
     * Four audio clips, one per step, so each step has its own narration even where the picture
     * repeats.
     */
    public static final int[] PARK01_AUDIO = {
            R.raw.tutorial_park01_01,
            R.raw.tutorial_park01_02,
            R.raw.tutorial_park01_03,
            R.raw.tutorial_park01_04};

    /**
     * Four captions aligned with the four audio clips and the four index entries.
     */
    public static final String[] PARK01_TEXT = {
            "야호! 신나는 시소에요. ",
            "Emily는 몇키로 일까요? ",
            "(+,-)가 적혀있는 숫자카드를 사용해서 ",
            "Emily와 몸무게를 똑같이 맞춰주세요."};

    /**
     * Five steps with a one-to-one image mapping.
     */
    public static final int[] PARK02_BACKGROUND_INDEX = {
            0,
            1,
            2,
            3,
            4};

    public static final int[] PARK02_BACKGROUND = {
            R.drawable.tutorial_park02_01,
            R.drawable.tutorial_park02_02,
            R.drawable.tutorial_park02_03,
            R.drawable.tutorial_park02_04,
            R.drawable.tutorial_park02_05};

    public static final int[] PARK02_AUDIO = {
            R.raw.tutorial_park02_01,
            R.raw.tutorial_park02_02,
            R.raw.tutorial_park02_03,
            R.raw.tutorial_park02_04,
            R.raw.tutorial_park02_05};

    public static final String[] PARK02_TEXT = {
            "엄~청 많은 동물들이 모여있어요. 동물들의 이름이 무엇인지 우리함께 알아볼까요?",
            "카드 또는 책을 이용하여 이름이 궁금한 동물을 선택해주세요.",
            "아하! 이 동물의 이름의 rabbit이래요!",
            "열심히 공부한 후 직접 동물들의 이름을 써보세요. 퀴즈 버튼을 누른 후",
            "카드 또는 책의 알파벳을 이용하여 동물에 이름을 써주세요."};

    /**
     * Six steps mapped one-to-one to six drawables.
     */
    public static final int[] SCHOOL01_BACKGROUND_INDEX = {
            0,
            1,
            2,
            3,
            4,
            5};

    public static final int[] SCHOOL01_BACKGROUND = {
            R.drawable.tutorial_school01_01,
            R.drawable.tutorial_school01_02,
            R.drawable.tutorial_school01_03,
            R.drawable.tutorial_school01_04,
            R.drawable.tutorial_school01_05,
            R.drawable.tutorial_school01_06};

    public static final int[] SCHOOL01_AUDIO = {
            R.raw.tutorial_school01_01,
            R.raw.tutorial_school01_02,
            R.raw.tutorial_school01_03,
            R.raw.tutorial_school01_04,
            R.raw.tutorial_school01_05,
            R.raw.tutorial_school01_06};

    public static final String[] SCHOOL01_TEXT = {
            "신나는 체육시간이에요.!",
            "큰~ 공을 굴려서 저~멀리에 있는 깃발에 얼마나 빨리 도착하는지 ",
            "신나게 굴려볼까요?",
            "자 이렇게~ 두손을 번갈아가며 공을 굴려보아요.",
            "야호! 도착.",
            "기록도 한번 살펴볼까요?."};

    /**
     * Steps 4 and 5 both map to image 4, the last valid position in a five-element array, so the
     * final step keeps the previous picture while its own audio and caption play.
     */
    public static final int[] SCHOOL02_BACKGROUND_INDEX = {
            0,
            1,
            2,
            3,
            4,
            4};

    /**
     * Five drawables for six steps; the highest index used is 4.
     */
    public static final int[] SCHOOL02_BACKGROUND = {
            R.drawable.tutorial_school02_01,
            R.drawable.tutorial_school02_02,
            R.drawable.tutorial_school02_03,
            R.drawable.tutorial_school02_04,
            R.drawable.tutorial_school02_05};

    /**
     * Six clips, including tutorial_school02_06, which has no drawable of the same number; only
     * the index table links it to an image.
     */
    public static final int[] SCHOOL02_AUDIO = {
            R.raw.tutorial_school02_01,
            R.raw.tutorial_school02_02,
            R.raw.tutorial_school02_03,
            R.raw.tutorial_school02_04,
            R.raw.tutorial_school02_05,
            R.raw.tutorial_school02_06};

    /**
     * Six captions matching the six index and audio entries.
     */
    public static final String[] SCHOOL02_TEXT = {
            "예쁘고 멋진 내모습을 찍어보아요!",
            "먼저 찰칵찰칵! 사진을 찍어보세요.",
            "그런 다음 decoration 버튼을 눌러서 내모습을 더욱더 예쁘게 꾸며봅시다.",
            "원하는 색과 액자를 책에서 선택하여주세요.",
            "짜자잔! 완성! 저장버튼을 꾹~ 눌러주면 끝!",
            "자 그럼 우리함께  Let's take a photo!"};
}
