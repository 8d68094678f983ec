/*
 * Shows one exam question, chosen by the page index stored in the fragment arguments, with its
 * answers on four radio buttons. newInstance stores the index, onCreate reads it back, and
 * onCreateView inflates the layout, attaches a listener to each button and fills the text through
 * showQuestion. selectAnswer writes a selection straight into the matching GrammarSection in
 * AppState.examQuestions, which ExamActivity later scores.
 */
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

public class ExamPage
  extends Fragment
{
  /**
   * Bundle key under which newInstance stores the page position and onCreate reads it.
   */
  public static final String ARG_PAGE = "page";
  RadioButton answerButton1;
  RadioButton answerButton2;
  RadioButton answerButton3;
  RadioButton answerButton4;
  RadioGroup answerGroup;
  TextView questionText;
  View rootView;
  private int pageIndex;
  
  public static ExamPage newInstance(int position)
  {
    ExamPage page = new ExamPage();
    Bundle args = new Bundle();
    // The position goes into the arguments rather than a field, so it survives when the system
    // recreates the fragment.
    args.putInt(ARG_PAGE, position);
    page.setArguments(args);
    return page;
  }
  
  void showQuestion()
  {
    // Clears any checked button before new text is shown.
    answerGroup.clearCheck();
    GrammarSection section = (GrammarSection)AppState.examQuestions.get(pageIndex);
    List answers = section.answers;
    questionText.setText(section.question);
    int i = 0;
    // Only the first four answers reach a button; with fewer, the remaining buttons keep their
    // layout text. Each answer text must be non-empty, or substring(0, 1) throws. For example,
    // "went" becomes "Went".
    while (i < answers.size())
    {
      // Answer text with its first letter in upper case
      String text = ((GrammarSnapshot)answers.get(i)).text.substring(0, 1).toUpperCase() + ((GrammarSnapshot)answers.get(i)).text.substring(1);
      if (i == 0) {
        answerButton1.setText(text);
      } else if (i == 1) {
        answerButton2.setText(text);
      } else if (i == 2) {
        answerButton3.setText(text);
      } else if (i == 3) {
        answerButton4.setText(text);
      }
      i += 1;
    }
  }
  
  public int getPageIndex()
  {
    return pageIndex;
  }
  
  /**
   * Marks answer index with "1" and every other with "0", so a question has at most one
   * selection. An index out of range leaves all at "0".
   */
  void selectAnswer(int index)
  {
    GrammarSection section = (GrammarSection)AppState.examQuestions.get(pageIndex);
    List answers = section.answers;
    for (int j = 0; j < answers.size(); j++)
    {
      GrammarSnapshot answer = (GrammarSnapshot)answers.get(j);
      if (j == index) {
        answer.selected = "1";
      } else {
        answer.selected = "0";
      }
      // Puts back the same object the list already holds, so the list content does not change.
      section.answers.set(j, answer);
    }
    AppState.examQuestions.set(pageIndex, section);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Read here so pageIndex is set before onCreateView calls showQuestion.
    pageIndex = getArguments().getInt(ARG_PAGE);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.exam_page, container, false);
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
    showQuestion();
    return rootView;
  }
}
