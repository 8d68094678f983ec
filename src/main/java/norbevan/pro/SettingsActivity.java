/*
 * Settings screen that loads two options from the "SETTING_SAVE" preferences into AppState and its
 * widgets, then writes each change back. A checkbox drives the random-test flag through
 * RandomTestListener. A spinner offering the values 1 to 5 drives AppState.testTime through
 * onItemSelected. Both write through the shared editor, and other buttons close the screen or
 * start the rate listener.
 */
package norbevan.pro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import norbevan.pro.util.AppState;

import toeflgrammartest.pro.R;

public class SettingsActivity extends Activity implements AdapterView.OnItemSelectedListener {
	/**
	 * Set to this activity in onCreate.
	 */
	Context context;
	/**
	 * Created in onCreate and shared with RandomTestListener, so nothing can write through it
	 * before onCreate runs.
	 */
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        
        // Context
        context = this;
        
        // Back button
        ImageButton button = (ImageButton) findViewById(R.id.buttonBackSetting);
        button.setOnClickListener(new BackClickListener(this));
        
        // Settings
        SharedPreferences sharedpreferences = this.getSharedPreferences("SETTING_SAVE", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        
        // Get random setting
        boolean randomSetting = sharedpreferences.getBoolean("RANDOM_TEST", false);
        AppState.randomTest = randomSetting;
        CheckBox checkboxRandom = (CheckBox) findViewById(R.id.CheckRandomTest);
        checkboxRandom.setChecked(randomSetting);
        // The listener is attached after setChecked, so restoring the saved value neither fires it
        // nor rewrites the preference.
        checkboxRandom.setOnCheckedChangeListener(new RandomTestListener(this));
        
        // Time setting
        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        // The spinner reports selections to onItemSelected, which turns the position into a value
        // and saves it.
        spinner.setOnItemSelectedListener(this);
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("1");
        categories.add("2");
        categories.add("3");
        categories.add("4");
        categories.add("5");
 
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
 
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
 
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        
        // Get spinner value
        AppState.testTime = sharedpreferences.getInt("TIME_TEST", 2);
        // The spinner index is the value minus one, so the default 2 selects index 1, the "2"
        // entry. Stored values are expected to be 1 to 5, keeping the index within the five
        // entries.
        spinner.setSelection(AppState.testTime - 1);
        
        // Rate App
        ImageButton rateApp = (ImageButton) findViewById(R.id.buttonRateApp);
        rateApp.setOnClickListener(new RateAppListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings)
			return true;
		return super.onOptionsItemSelected(item);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Turns the position into a value by adding one, so index 0 gives 1 and index 4 gives 5.
	 * commit writes synchronously, so the value is saved before this returns.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, 
            int pos, long id) {
		// On selecting a spinner item
        AppState.testTime = pos + 1;
        editor.putInt("TIME_TEST", AppState.testTime);
        editor.commit();
    }
	
	public void onNothingSelected(AdapterView<?> parent) {
    // Do nothing
    }
}
