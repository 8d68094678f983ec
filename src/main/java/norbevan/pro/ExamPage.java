package norbevan.pro;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import norbevan.pro.util.AppState;
import norbevan.pro.content.GrammarSection;
import norbevan.pro.content.GrammarSnapshot;

import toeflgrammartest.pro.R;

/**
 * Shows one exam question. The chosen answer is written straight into AppState.examQuestions at
 * this page's index.
 */
public class ExamPage
  extends Fragment
{
  public static final String ARG_PAGE = "page";
  RadioButton answerButton1;
  RadioButton answerButton2;
  RadioButton answerButton3;
  RadioButton answerButton4;
  RadioGroup answerGroup;
  TextView questionText;
  View rootView;
  private int pageIndex;
  
  /**
   * The index travels in the arguments bundle, which the fragment keeps when the system recreates
   * it.
   */
  public static ExamPage newInstance(int paramInt)
  {
    ExamPage localExamPage = new ExamPage();
    Bundle localBundle = new Bundle();
    localBundle.putInt(ARG_PAGE, paramInt);
    localExamPage.setArguments(localBundle);
    return localExamPage;
  }
  
  void showQuestion()
  {
    answerGroup.clearCheck();
    GrammarSection localGrammarSection = (GrammarSection)AppState.examQuestions.get(pageIndex);
    List localList = localGrammarSection.answers;
    questionText.setText(localGrammarSection.question);
    int i = 0;
    // Only the first four answers get a button. Each answer text needs at least one character,
    // since substring(0, 1) throws on an empty string.
    while (i < localList.size())
    {
      // Answer text with its first letter in upper case
      String str = ((GrammarSnapshot)localList.get(i)).text.substring(0, 1).toUpperCase() + ((GrammarSnapshot)localList.get(i)).text.substring(1);
      if (i == 0) {
        answerButton1.setText(str);
      } else if (i == 1) {
        answerButton2.setText(str);
      } else if (i == 2) {
        answerButton3.setText(str);
      } else if (i == 3) {
        answerButton4.setText(str);
      }
      i += 1;
    }
    questionText.setText(localGrammarSection.question);
  }
  
  public int getPageIndex()
  {
    return pageIndex;
  }
  
  /**
   * Marks answer paramInt with "1" and every other with "0", so a question has at most one
   * selection. An index out of range leaves all at "0".
   */
  void selectAnswer(int paramInt)
  {
    GrammarSection localGrammarSection = (GrammarSection)AppState.examQuestions.get(pageIndex);
    List localList = localGrammarSection.answers;
    for (int j = 0; j < localList.size(); j++)
    {
      GrammarSnapshot localGrammarSnapshot = (GrammarSnapshot)localList.get(j);
      if (j == paramInt) {
        localGrammarSnapshot.selected = "1";
      } else {
        localGrammarSnapshot.selected = "0";
      }
      // The snapshot is changed in place, and both set calls store back the same objects.
      localGrammarSection.answers.set(j, localGrammarSnapshot);
    }
    AppState.examQuestions.set(pageIndex, localGrammarSection);
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Only instances made by newInstance have arguments; without them getArguments() is null.
    pageIndex = getArguments().getInt(ARG_PAGE);
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    rootView = paramLayoutInflater.inflate(R.layout.exam_page, paramViewGroup, false);
    questionText = ((TextView)rootView.findViewById(R.id.textQuestion));
    answerButton1 = ((RadioButton)rootView.findViewById(R.id.radioAnswer1));
    answerButton2 = ((RadioButton)rootView.findViewById(R.id.radioAnswer2));
    answerButton3 = ((RadioButton)rootView.findViewById(R.id.radioAnswer3));
    answerButton4 = ((RadioButton)rootView.findViewById(R.id.radioAnswer4));
    answerGroup = ((RadioGroup)rootView.findViewById(R.id.radioGroup));
    answerButton1.setOnCheckedChangeListener(new OptionListener1(this));
    answerButton2.setOnCheckedChangeListener(new OptionListener2(this));
    answerButton3.setOnCheckedChangeListener(new OptionListener3(this));
    answerButton4.setOnCheckedChangeListener(new OptionListener4(this));
    // Needs the views looked up above, so it stays last.
    showQuestion();
    return rootView;
  }
}
