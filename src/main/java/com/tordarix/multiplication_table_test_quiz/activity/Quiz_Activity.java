/*
 * Runs a multiplication quiz for one table. The quiz data is decrypted from an encrypted database,
 * and the questions for the table number passed in the launching intent are shuffled and rebuilt
 * as a JSON array. showQuestion draws the question at currentIndex. The next and previous
 * listeners first record the current choice with setAnswer, then move the index within bounds.
 * selectedAnswers holds 0-based option indexes and correctAnswers holds 1-based numbers, both -1
 * when unset; the finish dialog scores by comparing them and offers retake, quit or a review mode
 * that colours the chosen and correct options.
 */
package com.tordarix.multiplication_table_test_quiz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordarix.multiplication_table_test_quiz.R;
import com.tordarix.multiplication_table_test_quiz.Utility.AppConstants;
import com.tordarix.multiplication_table_test_quiz.Utility.CommonFunction;
import com.tordarix.multiplication_table_test_quiz.cryptography.AESEnDecryption;
import com.tordarix.multiplication_table_test_quiz.db.SqlLiteDbHelper;
import com.tordarix.multiplication_table_test_quiz.model.TestPojo;
import com.tordarix.multiplication_table_test_quiz.preference.PreferenceConnector;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Quiz_Activity extends AppCompatActivity {
	/**
	 * Found by the same id as questionView, so both point to one view; this field is only used to
	 * attach the touch listener in onCreate.
	 */
	private TextView question_Text;
	private String TAG = Quiz_Activity.class.getSimpleName();
	/**
	 * Loaded in onCreate before setdata runs, because the first showQuestion call starts these
	 * animations.
	 */
	Animation bounceAnimation, blinkAnimation, moveLeftRightAnimation, moveRightLeftAnimation;
	TextView hintText;
	/**
	 * Shown only in review mode, where showQuestion checks the button matching the correct option.
	 */
	RadioGroup reviewSelectionGroup;
	RadioButton reviewA, reviewB, reviewC, reviewD;
	/**
	 * Visible only while review mode is on; Retake and Quit hide it again.
	 */
	RelativeLayout signalLayout;
	Activity activity;
	private AdView Bottom_Ad;
	FrameLayout bottomAdLayout;
	private Gson gson;
	Dialog loadingDialog = null;
	public static SQLiteDatabase database;
	SqlLiteDbHelper dbHelper;
	/**
	 * Read from the launching intent and used as the key into the "TableTest" object, so table 7
	 * selects the array stored under "7".
	 */
	int tableNumber;



	TextView questionView = null;
	RadioButton optionA = null;
	RadioButton optionB = null;
	RadioButton optionC = null;
	RadioButton optionD = null;
	RadioGroup answerGroup = null;
	Button finishButton = null;

	int lastIndex = -1;
	/**
	 * Position of the displayed question; the next and previous listeners keep it within 0 to
	 * questions.length() - 1.
	 */
	int currentIndex = 0;
	int pendingCount = 0;

	/**
	 * One slot per question, 0 to 3 for options A to D, or -1 when nothing was chosen.
	 */
	int[] selectedAnswers = null;
	/**
	 * Holds 1 to 4 for options A to D, one step above selectedAnswers; a slot stays -1 until
	 * showQuestion first displays that question.
	 */
	int[] correctAnswers = null;
	// boolean for review mode or quiz mode
	boolean reviewMode = false;

	Button nextButton = null;
	Button prevButton = null;

	/**
	 * Built by setdata; each element has "Question", "CorrectAnswer" (a string "1" to "4") and an
	 * "Answers" array of four objects with an "Answer" field.
	 */
	JSONArray questions = null;
	String spareText = "";

	Toolbar toolbar;

	private String actionFor = "";


	/**
	 * The child-directed, under-age and G-rating settings are applied before MobileAds.initialize,
	 * so every later ad request carries them. bottomAdLayout must already be found, which onCreate
	 * does before calling this.
	 */
	private void LoadAdd() {
		final RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
				.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
				.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
				.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
				.build();
		MobileAds.setRequestConfiguration(requestConfiguration);

		// Initialization completes asynchronously; the banner load below does not wait for this
		// callback.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				Log.e("ad initialize-", "onInitializationComplete");

			}
		});

		Bottom_Ad = new AdView(Quiz_Activity.this);
		Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		bottomAdLayout.addView(Bottom_Ad);
// Call the function to load banner
		loadBanner();

	}
	private void loadBanner() {
		// Create a banner ad request
		AdRequest adRequest = new AdRequest.Builder().build();



		// Get the Banner Size using CommonFunction
		CommonFunction commonFunction = new CommonFunction();
		// Uses the activity field, which onCreate assigns before LoadAdd runs.
		AdSize adaptiveAdSize = commonFunction.getAdSize(activity);

		// Set the adaptive ad size to the ad view.
		Bottom_Ad.setAdSize(adaptiveAdSize);

		// Load the banner ad.
		Bottom_Ad.loadAd(adRequest);
	}
	/**
	 * Maps the checked option to 0 to 3. If no option is checked, the slot keeps its earlier
	 * value. Callers run this before changing currentIndex so the choice is stored against the
	 * question being left.
	 */
	private void setAnswer() {
		if (optionA.isChecked())
			selectedAnswers[currentIndex] = 0;
		if (optionB.isChecked())
			selectedAnswers[currentIndex] = 1;
		if (optionC.isChecked())
			selectedAnswers[currentIndex] = 2;
		if (optionD.isChecked())
			selectedAnswers[currentIndex] = 3;
		Log.e("----selected",""+Arrays.toString(selectedAnswers));
		Log.e("----correctAns",""+Arrays.toString(correctAnswers));
	}



	private void setBlink(final RadioButton rButton){

		// The Handler is bound to the calling thread's looper, here the UI thread, so the blink
		// starts there 1000 ms after showQuestion asks for it.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rButton.startAnimation(blinkAnimation);
			}
		}, 1000);

	}
	private void setScoreTitle() {
		// Shows the 1-based position: currentIndex 0 out of 10 questions gives "1/10".
		String text = (currentIndex + 1) + "/"
				+ (questions.length());


		TextView titleText = toolbar.findViewById(R.id.toolbar_title);

		titleText.setText(text);

	}

	@SuppressLint("HandlerLeak")

	private void setdata(){
		// Reads the database key from preferences and opens the encrypted database. The second and
		// first values from Get_IvrKey are then passed, with the chapter detail data, to
		// decryptStrAndFromBase64. Any failure, including a missing table key, is printed and
		// leaves questions null.
		try {
			String keyDb =PreferenceConnector.readString(this,"AKBEDYbcd","");
			CommonFunction.InitializeSQLCipher(this,database,keyDb);
			dbHelper = new SqlLiteDbHelper(this);
			dbHelper.openDataBase();
			ArrayList<String> arrayList = dbHelper.Get_IvrKey(activity);
			String res= AESEnDecryption.decryptStrAndFromBase64(arrayList.get(1),arrayList.get(0),dbHelper.Get_ChapterDeatil(activity));
			// An empty decrypt result builds nothing, so no question is shown.
			if(!res.equals("")){
				JSONObject quizData = new JSONObject(res);
				JSONObject tableTests = quizData.getJSONObject("TableTest");
				JSONArray jsonArray = tableTests.getJSONArray(String.valueOf(tableNumber));
				Type listTest=new TypeToken<List<TestPojo>>(){}.getType();
				// Gson turns the table's JSON array into TestPojo objects via its string form.
				List<TestPojo> testPojo = gson.fromJson(""+jsonArray,listTest);
				// Copies the list and shuffles the copy, so question order differs each time the
				// activity is created.
				List<TestPojo> shuffledList = new ArrayList<TestPojo>();
				for (int g=0;g <testPojo.size();g++)
					shuffledList.add(testPojo.get(g));

				Collections.shuffle(shuffledList);

				JSONArray shuffledQuestions = new JSONArray();
				for (int j = 0; j < shuffledList.size(); j++) {

					// Per-question try: a failing item is skipped while the remaining items are
					// still added.
					try{
						JSONObject object = new JSONObject();
						object.put("Question",shuffledList.get(j).getQuestion());
						// Stores the option letter as a number, so "b" becomes "2".
						object.put("CorrectAnswer",getCorrectAnswerNumber(shuffledList.get(j).getCorrectAnswer()));
						JSONArray answers = new JSONArray();

						JSONObject answer1 = new JSONObject();
						answer1.put("Answer",shuffledList.get(j).getA());

						JSONObject answer2 = new JSONObject();
						answer2.put("Answer",shuffledList.get(j).getB());

						JSONObject answer3 = new JSONObject();
						answer3.put("Answer",shuffledList.get(j).getC());

						JSONObject answer4 = new JSONObject();
						answer4.put("Answer",shuffledList.get(j).getD());
						answers.put(answer1);
						answers.put(answer2);
						answers.put(answer3);
						answers.put(answer4);


						object.put("Answers",answers);
						shuffledQuestions.put(object);

					}catch (Exception e){
						e.printStackTrace();
					}

				}


				questions = shuffledQuestions;
				final TableLayout layout = findViewById(R.id.quizLayout);
				// Hidden while views are bound and the first question is drawn. If an exception is
				// thrown before the end of this block, the layout stays invisible.
				layout.setVisibility(View.INVISIBLE);

				try{
					questionView = findViewById(R.id.question);
					optionA = findViewById(R.id.a0);
					optionB = findViewById(R.id.a1);
					optionC = findViewById(R.id.a2);
					optionD = findViewById(R.id.a3);
					answerGroup = findViewById(R.id.answers);

					finishButton = findViewById(R.id.finish);

					finishButton.setOnClickListener(finishListener);

					prevButton = findViewById(R.id.Prev);
					prevButton.setOnClickListener(prevListener);

					nextButton = findViewById(R.id.Next);
					nextButton.setOnClickListener(nextListener);

					// Both arrays are sized to the question count and filled with -1 before
					// showQuestion, which reads them by index.
					selectedAnswers = new int[questions.length()];
					Arrays.fill(selectedAnswers, -1);

					correctAnswers = new int[questions.length()];
					Arrays.fill(correctAnswers, -1);

					showQuestion(0, reviewMode);

					layout.setVisibility(View.VISIBLE);


				}catch(Exception e){
					Log.e("",e.getMessage().toString(),e.getCause());
				}

			}
		}catch (Exception e){
			e.printStackTrace();

		}
	}

	private void showQuestion(int index, boolean reviewMode) {

		try{
			JSONObject question = questions.getJSONObject(index);
			String text = question.getString("Question");
			// The correct answer is parsed only on first display. Retake leaves correctAnswers as
			// it is, so parsed values persist across retakes.
			if( correctAnswers[index] == -1){
				String correctAnswer = question.getString("CorrectAnswer");
				correctAnswers[index] = Integer
						.parseInt(correctAnswer);


			}
			questionView.setText(text + " = ?");
			// Clears the previous question's check before the saved choice for this index is
			// restored below.
			answerGroup.check(-1);
			optionA.setTextColor(Color.WHITE);
			optionB.setTextColor(Color.WHITE);
			optionC.setTextColor(Color.WHITE);
			optionD.setTextColor(Color.WHITE);

			JSONArray answers = question.getJSONArray("Answers");
			JSONObject answer = answers.getJSONObject(0);
			String answerText = answer.getString("Answer");
			optionA.setText(answerText.toCharArray(), 0, answerText.length());


			answer = answers.getJSONObject(1);
			answerText = answer.getString("Answer");
			optionB.setText(answerText.toCharArray(), 0, answerText.length());

			answer = answers.getJSONObject(2);
			answerText = answer.getString("Answer");
			optionC.setText(answerText.toCharArray(), 0, answerText.length());

			answer = answers.getJSONObject(3);
			answerText = answer.getString("Answer");
			optionD.setText(answerText.toCharArray(), 0, answerText.length());


			questionView.startAnimation(bounceAnimation);
			optionA.startAnimation(moveLeftRightAnimation);
			optionB.startAnimation(moveRightLeftAnimation);
			optionC.startAnimation(moveLeftRightAnimation);
			optionD.startAnimation(moveRightLeftAnimation);

			Log.e("",""
					+ selectedAnswers[index]);

			if (selectedAnswers[index] == 0)
				answerGroup.check(R.id.a0);
			if (selectedAnswers[index] == 1)
				answerGroup.check(R.id.a1);
			if (selectedAnswers[index] == 2)
				answerGroup.check(R.id.a2);
			if (selectedAnswers[index] == 3)
				answerGroup.check(R.id.a3);

			setScoreTitle();

			// Buttons follow currentIndex, not index; every caller sets currentIndex first. With
			// 10 questions and currentIndex 9, Next is disabled and Prev enabled; with one
			// question both are disabled.
			if(currentIndex==questions.length()-1){

				nextButton.setEnabled(false);
			}
			if(currentIndex== 0){

				prevButton.setEnabled(false);
			}
			if(currentIndex > 0){
				prevButton.setEnabled(true);
			}
			if(currentIndex<questions.length()-1){
				nextButton.setEnabled(true);
			}
			// Resetting backgrounds on every display keeps review colours from lingering after
			// Retake.
			optionA.setBackgroundResource(R.drawable.rbtn_selector);
			optionB.setBackgroundResource(R.drawable.rbtn_selector);
			optionC.setBackgroundResource(R.drawable.rbtn_selector);
			optionD.setBackgroundResource(R.drawable.rbtn_selector);


			// Every option gets the review background, the chosen one is marked wrong, and then
			// the correct one is marked right. A correct choice therefore ends up shown as right:
			// selected 1 (B) with correct 2 (B) paints B wrong, then right.
			if(reviewMode){

				Log.e("review",""+selectedAnswers[index]+correctAnswers[index]);
				optionA.setBackgroundResource(R.drawable.rbtn_selector_review);
				optionB.setBackgroundResource(R.drawable.rbtn_selector_review);
				optionC.setBackgroundResource(R.drawable.rbtn_selector_review);
				optionD.setBackgroundResource(R.drawable.rbtn_selector_review);
				if (selectedAnswers[index] == 0)
					optionA.setBackgroundResource(R.drawable.rbtn_selector_wrong);
				if (selectedAnswers[index] == 1)
					optionB.setBackgroundResource(R.drawable.rbtn_selector_wrong);
				if (selectedAnswers[index] == 2)
					optionC.setBackgroundResource(R.drawable.rbtn_selector_wrong);
				if (selectedAnswers[index] == 3)
					optionD.setBackgroundResource(R.drawable.rbtn_selector_wrong);
				if (correctAnswers[index] == 1){
					optionA.setBackgroundResource(R.drawable.rbtn_selector_right);
					setBlink(optionA);
					reviewA.setChecked(true);
				}

				if (correctAnswers[index] == 2){
					optionB.setBackgroundResource(R.drawable.rbtn_selector_right);
					setBlink(optionB);
					reviewB.setChecked(true);
				}

				if (correctAnswers[index] == 3){
					optionC.setBackgroundResource(R.drawable.rbtn_selector_right);
					setBlink(optionC);
					reviewC.setChecked(true);
				}

				if (correctAnswers[index] == 4){
					optionD.setBackgroundResource(R.drawable.rbtn_selector_right);
					setBlink(optionD);
					reviewD.setChecked(true);
				}

			}

		}catch(Exception e){
			Log.e(this.getClass().toString(), e.getMessage(), e.getCause());
		}
	}

	private android.view.View.OnClickListener finishListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the result dialog, which scores the quiz.
			exitAlert_Custom(activity);
		}
	};

	private android.view.View.OnClickListener nextListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Saving before the increment stores the choice under the question being left. Past
			// the last question the index is clamped back, so Next on the last question only
			// redraws it.
			setAnswer();
			currentIndex++;
			if (currentIndex >= questions.length())
				currentIndex = questions.length() - 1;
			showQuestion(currentIndex, reviewMode);

		}
	};

	/** onClick of previous button. */
	private android.view.View.OnClickListener prevListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same save-then-move order as Next, clamped at the first question.
			setAnswer();
			currentIndex--;
			if (currentIndex < 0)
				currentIndex = 0;

			showQuestion(currentIndex, reviewMode);

		}
	};

	public void exitAlert_Custom(Activity activity) {
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.quiz_result_dialog);

		// Records the choice on the displayed question so it is scored even without navigating
		// away.
		setAnswer();
		int no_of_correct_answer_count = 0;
		// Adds 1 to the selected index to match the 1-based correct numbers. Questions never shown
		// still hold -1 and are not counted.
		for (int i = 0; i < correctAnswers.length; i++) {
			if (correctAnswers[i] != -1) { // correctAnswers[i] == -1: question never shown
				if (correctAnswers[i] == (selectedAnswers[i] + 1))
					no_of_correct_answer_count++;
			}
		}

		// Counts empty slots, including questions that were never shown.
		int un_attempted = 0;
		for (int i = 0; i < selectedAnswers.length; i++) {
			if (selectedAnswers[i] == -1)
				un_attempted++;
		}

		TextView TV_ScoreFrom_Total = dialog.findViewById(R.id.Score);
		TextView TV_CorrectAnswers = dialog.findViewById(R.id.CorrectAnswer);
		TextView TV_WrongAnswers = dialog.findViewById(R.id.WrongAnswer);
		TextView TV_UnAnswerd = dialog.findViewById(R.id.UnAnswered);
		TextView TV_Cancel = dialog.findViewById(R.id.Cancel);

		TV_ScoreFrom_Total.setText(no_of_correct_answer_count + " OUT OF "
				+ questions.length());
		TV_CorrectAnswers.setText("" + no_of_correct_answer_count);

		// Wrong answers are the remainder: 10 questions with 6 correct and 2 unanswered gives 2
		// wrong.
		int no_of_wrong_answer_count = questions.length()
				- (no_of_correct_answer_count + un_attempted);

		TV_WrongAnswers.setText("" + no_of_wrong_answer_count);

		TV_UnAnswerd.setText("" + un_attempted);

		Button btnRepeat = dialog.findViewById(R.id.Retake);
		Button quitTest = dialog.findViewById(R.id.Quit);
		Button Review = dialog.findViewById(R.id.Review);

		TV_Cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});


		FrameLayout resultLayout=dialog.findViewById(R.id.resultAddView_lout);


		// A second banner placed inside the dialog. Cancel also dismisses the dialog, so the
		// dismiss listener destroys this ad view in every close path.
		AdView resultAdView = new AdView(this.activity);
		resultAdView.setAdUnitId(this.activity.getResources().getString(R.string.banner_ad_unit_id));
		resultLayout.addView(resultAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		CommonFunction commonFunction = new CommonFunction();
		resultAdView.setAdSize(commonFunction.getAdSize(this.activity));
		resultAdView.loadAd(adRequest);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				resultAdView.destroy();
			}
		});



		// Retake keeps the same shuffled order and the already parsed correct answers.
		btnRepeat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				signalLayout.setVisibility(View.GONE);
				// Retake clears selectedAnswers and returns to question 0, so no earlier choice
				// shows checked or is scored again.
				Arrays.fill(selectedAnswers, -1);
				reviewMode=false;
				currentIndex=0;
				showQuestion(0,reviewMode);

				reviewSelectionGroup.setVisibility(View.GONE);


			}
		});

		// Quits by finishing the activity.
		quitTest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				signalLayout.setVisibility(View.GONE);
				reviewMode=false;
				finish();

			}
		});
		// Review starts from question 0 with the user's selections kept, so showQuestion can
		// colour them.
		Review.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				signalLayout.setVisibility(View.VISIBLE);
				reviewMode=true;
				currentIndex=0;
				showQuestion(0,reviewMode);
				reviewSelectionGroup.setVisibility(View.VISIBLE);

			}
		});
		dialog.show();

	}
	/**
	 * Case-insensitive A to D becomes "1" to "4"; any other value gives "". showQuestion's
	 * Integer.parseInt throws on "", and its catch logs the error, leaving the rest of that
	 * question undrawn.
	 */
	public String getCorrectAnswerNumber(String correctAnswer){
		String number = "";
		if(correctAnswer.equalsIgnoreCase("A")){
			number ="1";
		}else if(correctAnswer.equalsIgnoreCase("B")){
			number ="2";
		}else if(correctAnswer.equalsIgnoreCase("C")){
			number ="3";
		}else if(correctAnswer.equalsIgnoreCase("D")){
			number ="4";
		}
		return number;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition override runs after super, so it applies to the finishing activity.
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

	}

	/**
	 * Order matters here: the ad container and the activity field must be set before LoadAdd, and
	 * the animations and toolbar before setdata draws the first question. Intent extras are
	 * expected to be present, since getExtras is dereferenced directly.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.question);
		activity = this;
		dbHelper = new SqlLiteDbHelper(this);
		dbHelper.openDataBase();
		gson = new Gson();
		loadingDialog = AppConstants.GetDialog("Loading please wait...", activity);
		bottomAdLayout=findViewById(R.id.bottomAddView_lout);
		signalLayout= findViewById(R.id.signalview);
		hintText= findViewById(R.id.hint_tview);
		reviewA= findViewById(R.id.Review_A);
		reviewB= findViewById(R.id.Review_B);
		reviewC= findViewById(R.id.Review_C);
		reviewD= findViewById(R.id.Review_D);
		reviewSelectionGroup= findViewById(R.id.reiewselection);
		hintText.setSelected(true);


		question_Text = findViewById(R.id.question);
		// While a finger is down on the question text, the parent is asked not to intercept
		// touches; on ACTION_UP it may intercept again. Returning true consumes every event.
		question_Text.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.getParent().requestDisallowInterceptTouchEvent(true);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}

				return true;
			}
		});
		LoadAdd();

		bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		moveLeftRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_left_right);
		moveRightLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_right_left);
		toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		}
		Bundle extras = getIntent().getExtras();
		actionFor = extras.getString(AppConstants.ACTION_FOR);
		tableNumber = extras.getInt(AppConstants.TABLE_NUMBER);
		Log.e("---","--"+tableNumber);
		setdata();



	}

	@Override
	protected void onDestroy() {
		// Bottom_Ad is created in LoadAdd during onCreate and is released here before the activity
		// is torn down.
		Bottom_Ad.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		switch (itemId) {
			// The toolbar's up arrow closes the quiz with the same transition as the back button.
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

				break;
		}



		return super.onOptionsItemSelected(item);
	}

}
