/*
 * Builds one row per question on the exam result list. getView inflates a row, writes the question
 * numbered from 1 and fills up to four radio buttons from the question's answers. For each answer,
 * applyOption colours the option and writes the correct-answer line. The two methods share state
 * through the question, radioGroup and answerText fields.
 */
package norbevan.pro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import norbevan.pro.content.GrammarSection;
import norbevan.pro.content.GrammarSnapshot;

import toeflgrammartest.pro.R;

public class ExamResultAdapter extends ArrayAdapter {
	private List items;
	/**
	 * Overwritten on every getView call, so these describe only the most recently built row.
	 */
	GrammarSection question;
	RadioGroup radioGroup;
	TextView answerText;
	private Context context;

	public ExamResultAdapter(Context context, List items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}

	/**
	 * selected "1" marks the chosen option and correct "1" the correct one. A chosen option turns
	 * blue if correct. It turns red if correct is "0" and stays uncoloured otherwise. The score
	 * itself is counted by ExamActivity. answerText must already point at this row.
	 */
	void applyOption(GrammarSnapshot answer,
			RadioButton radioButton) {
		if ("1".equals(answer.selected)) {
			if ("1".equals(answer.correct)) {
				radioButton.setTextColor(Color.BLUE);
			} else if ("0".equals(answer.correct)) {
				radioButton.setTextColor(Color.RED);
			}
		}
		if ("1".equals(answer.correct)) {
			answerText.setText("Correct Answer: " + answer.text);
		}
	}
	
	/**
	 * Inflates a new row on every call and does not use convertView, so row views are not
	 * recycled.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View view1 = inflater.inflate(R.layout.exam_result_row, null);
		TextView textQuest = (TextView) view1.findViewById(R.id.textQuestionResult);
		RadioButton radioButton1 = (RadioButton) view1.findViewById(R.id.radioAnswerResult1);
		RadioButton radioButton2 = (RadioButton) view1.findViewById(R.id.radioAnswerResult2);
		RadioButton radioButton3 = (RadioButton) view1.findViewById(R.id.radioAnswerResult3);
		RadioButton radioButton4 = (RadioButton) view1.findViewById(R.id.radioAnswerResult4);
		radioGroup = (RadioGroup) view1.findViewById(R.id.radioGroup);
		// Must be set before the loop below, because applyOption writes into answerText.
		answerText = (TextView) view1.findViewById(R.id.textAnswerResult);
		
		question = (GrammarSection) items.get(position);
		// Position 0, for example, gives "Q 1: " followed by the question text.
		textQuest.setText("Q " + (position + 1) + ": " + question.question);
		List answers = question.answers;
		// Only indexes 0 to 3 map to buttons, so a fifth answer or later is skipped. With fewer
		// than four answers, the unused buttons keep whatever the layout gives them.
		for (int i = 0; i < answers.size(); ++i) {
			GrammarSnapshot a = (GrammarSnapshot) answers.get(i);
			if (i == 0) {
				radioButton1.setText(a.text);
				applyOption(a, radioButton1);
				// The checked state mirrors selected "1", so the learner's own choice shows
				// alongside the colouring.
				radioButton1.setChecked("1".equals(a.selected));
			} else if (i == 1) {
				radioButton2.setText(a.text);
				applyOption(a, radioButton2);
				radioButton2.setChecked("1".equals(a.selected));
			} else if (i == 2) {
				radioButton3.setText(a.text);
				applyOption(a, radioButton3);
				radioButton3.setChecked("1".equals(a.selected));
			} else if (i == 3) {
				radioButton4.setText(a.text);
				applyOption(a, radioButton4);
				radioButton4.setChecked("1".equals(a.selected));
			}
		}
		return view1;
	}
}
