package norbevan.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import norbevan.pro.util.AppState;
import norbevan.pro.content.GrammarSection;
import norbevan.pro.content.GrammarSnapshot;

import toeflgrammartest.pro.R;

public class ExamActivity extends FragmentActivity
{
  /**
   * Static, so it holds the count of the most recently loaded exam.
   */
  static int questionCount;
  ViewPager viewPager;
  
  AdView adView;
  Context context;
  Intent intent;
  
  int questionIndex;
  TextView questionView;
  TextView timeView;
  CountDownTimer timer;
  private PagerAdapter pagerAdapter;
  private long startTime = 0L;
  long elapsedTime = 0L;
  
  // Takes four answers out of the list in random order
  List shuffleAnswers(List paramList)
  {
    Random localRandom = new Random();
    List picked = new ArrayList();
    int remaining = paramList.size();
    int taken = 0;
    // Needs at least four answers. With three, the fourth pass calls nextInt(0), which throws
    // IllegalArgumentException. Answers beyond four are dropped.
    while (taken < 4)
    {
      int index = localRandom.nextInt(remaining);
      picked.add(paramList.get(index));
      // Removing the pick and shrinking remaining stops an answer from being drawn twice.
      // paramList itself loses the four picked entries.
      paramList.remove(index);
      remaining -= 1;
      taken += 1;
    }
    return picked;
  }
  
  void loadQuestions()
  {
    AppState.examQuestions = new ArrayList();
    for (int i = 0; i < AppState.packQuestions.size(); i++)
    {
      GrammarSection localGrammarSection = (GrammarSection)AppState.packQuestions.get(i);
      // Only questions of the chosen lesson go into the exam.
      if (localGrammarSection.lesson.equals(AppState.lessonId))
      {
        List localList = AppState.database.getAnswers(localGrammarSection.id);
        if (AppState.randomTest) {
          localList = shuffleAnswers(localList);
        }
        // The answers are stored on the section object shared with packQuestions, so each load
        // overwrites them.
        localGrammarSection.answers = localList;
        AppState.examQuestions.add(localGrammarSection);
      }
    }
    if (AppState.randomTest) {
      AppState.examQuestions = shuffleQuestions(AppState.examQuestions);
    }
    questionCount = AppState.examQuestions.size();
  }
  
  List shuffleQuestions(List paramList)
  {
    Random localRandom = new Random();
    List shuffled = new ArrayList();
    // k falls by one per pass, so every question is drawn exactly once, e.g. ten questions take
    // ten passes. paramList is left empty.
    for (int k = paramList.size(); k > 0; k--)
    {
      int m = localRandom.nextInt(k);
      shuffled.add(paramList.get(m));
      paramList.remove(m);
    }
    return shuffled;
  }
  
  void confirmExit()
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
    localBuilder.setTitle("Confirm");
    localBuilder.setMessage("Are you sure to finish the Test!").setCancelable(false).setPositiveButton("Yes", new ConfirmListener(this)).setNegativeButton("No", new CancelListener(this));
    localBuilder.create().show();
  }
  
  void finishExam()
  {
    timer.cancel();
    elapsedTime = (SystemClock.uptimeMillis() - startTime);
    // E.g. 125000 ms gives 2 minutes and 5 seconds, stored as "2:05".
    int minutes = (int)(elapsedTime / 1000L) / 60;
    int seconds = (int)(elapsedTime / 1000L) % 60;
    AppState.examTime = (minutes + ":" + String.format("%02d", seconds));
    // Must run before the result screen starts, because that screen reads AppState.correctCount.
    countCorrectAnswers();
    startActivity(new Intent(context, ExamResultActivity.class));
    finish();
  }
  
  void countCorrectAnswers()
  {
    int count = 0;
    for (int k = 0; k < AppState.examQuestions.size(); k++)
    {
      List localList = ((GrammarSection)AppState.examQuestions.get(k)).answers;
      for (int i = 0; i < localList.size(); i++)
      {
        GrammarSnapshot localGrammarSnapshot = (GrammarSnapshot)localList.get(i);
        // Only answers flagged correct and selected count. "1".equals also handles a selected
        // value that was never set.
        if ((localGrammarSnapshot.correct.equals("1")) && ("1".equals(localGrammarSnapshot.selected))) {
          count += 1;
        }
      }
    }
    AppState.correctCount = count;
  }
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_exam);
    // Questions are loaded before the pager exists, since pages read AppState.examQuestions.
    loadQuestions();
    ((TextView)findViewById(R.id.textTitleBarItem)).setText("Lesson " + AppState.lessonId);
    questionView = ((TextView)findViewById(R.id.textCurrentQuestion));
    context = this;
    questionIndex = 0;
    intent = getIntent();
    startTime = SystemClock.uptimeMillis();
    timeView = ((TextView)findViewById(R.id.textTime));
    // Duration is testTime minutes in milliseconds, with a tick every second.
    timer = new ExamTimer(this, AppState.testTime * 60000, 1000L).start();
    ((ImageButton)findViewById(R.id.buttonBackItem)).setOnClickListener(new SubmitClickListener(this));
    adView = ((AdView)findViewById(R.id.adViewExamResult11));
    AdRequest localAdRequest = new AdRequest.Builder().build();
    adView.loadAd(localAdRequest);
    viewPager = ((ViewPager)findViewById(R.id.pager));
    pagerAdapter = new ExamPagerAdapter(this, getFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new PageChangeListener(this));
    ((Button)findViewById(R.id.buttonNext)).setOnClickListener(new NextClickListener(this));
    ((Button)findViewById(R.id.buttonBack)).setOnClickListener(new PrevClickListener(this));
  }
  
  protected void onDestroy()
  {
    // A recreated screen starts its own timer, so this one must not end the exam later.
    timer.cancel();
    super.onDestroy();
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The back key asks for confirmation instead of leaving, and returning true consumes the
    // event.
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      confirmExit();
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
