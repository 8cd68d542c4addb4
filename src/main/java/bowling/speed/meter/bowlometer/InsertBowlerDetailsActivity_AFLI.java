/*
 * Builds a form whose insert button checks three required fields and stores one row through
 * DBHelper. onCreate inflates whatever layout getLayoutId names and fills the two drop-downs from
 * bowlingTypes and bowlingStyles. It then wires the button so that it checks name, age and type
 * with required, passes them with the style to insert, and finishes. getLayoutId and insert are
 * the hooks a subclass overrides. Both arrays are read inside onCreate, so a subclass must replace
 * them before calling super.onCreate.
 */
package bowling.speed.meter.bowlometer;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bowling.speed.meter.bowlometer.Util.BowlerModel;
import bowling.speed.meter.bowlometer.Util.DBHelper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Form for one bowler: name, age, bowling type and bowling style. Insert stores it through
 * DBHelper and closes the screen; an empty name, age or type stores nothing.
 */
public class InsertBowlerDetailsActivity_AFLI extends AppCompatActivity {
    /**
     * The style drop-down has no wrapping layout here, so it can never show an error.
     */
    TextInputLayout outBowlerName, outBowlerAge, outBowlerType;
    TextInputEditText edBowlerName, edBowlerAge;
    AutoCompleteTextView atBowlerType, atBowlerStyle;
    Button btnInsert;
    DBHelper dbHelper;

    /**
     * Instance fields rather than constants, so a subclass can swap the choices before onCreate
     * reads them.
     */
    String[] bowlingTypes = {"Fast", "Medium Fast", "Medium", "Off Spin", "Leg Spin"};
    String[] bowlingStyles = {"Right Arm Over", "Right Arm Around", "Left Arm Over", "Left Arm Around"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen through the overridable getLayoutId, so a subclass uses its own
        // layout while the ids looked up below stay the same.
        setContentView(getLayoutId());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dbHelper = new DBHelper(this);
        outBowlerName = findViewById(R.id.outBowlerName);
        outBowlerAge = findViewById(R.id.outBowlerAge);
        outBowlerType = findViewById(R.id.outBowlerType);
        edBowlerName = findViewById(R.id.edBowlerName);
        edBowlerAge = findViewById(R.id.edBowlerAge);
        atBowlerType = findViewById(R.id.atBowlerType);
        atBowlerStyle = findViewById(R.id.atBowlerStyle);
        btnInsert = findViewById(R.id.btnInsert);

        // The adapters take the arrays as they are at this moment; reassigning the fields later
        // would not change the drop-downs.
        atBowlerType.setAdapter(new ArrayAdapter<>(this, R.layout.dropdown_menu_popup_item, bowlingTypes));
        atBowlerStyle.setAdapter(new ArrayAdapter<>(this, R.layout.dropdown_menu_popup_item, bowlingStyles));

        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and age are trimmed, so spaces alone count as empty; the type is not
                // trimmed. All three calls run before the check, so every empty field gets its
                // error at once, e.g. a filled name with empty age and type marks two fields and
                // clears any old name error.
                String name = required(outBowlerName, edBowlerName.getText().toString().trim());
                String age = required(outBowlerAge, edBowlerAge.getText().toString().trim());
                String type = required(outBowlerType, atBowlerType.getText().toString());
                if (name != null && age != null && type != null) {
                    // Style is optional and may arrive as an empty string.
                    insert(name, age, type, atBowlerStyle.getText().toString());
                    finish();
                }
            }
        });
    }

    int getLayoutId() {
        return R.layout.activity_insert_bowler_details_afli;
    }

    /**
     * The model's id is never set, so it goes to DBHelper.insertBowlerData as 0.
     */
    void insert(String name, String age, String type, String style) {
        BowlerModel bowlerModel = new BowlerModel();
        bowlerModel.setName(name);
        bowlerModel.setAge(age);
        bowlerModel.setBowlerType(type);
        bowlerModel.setBowlerStyle(style);
        dbHelper.insertBowlerData(bowlerModel);
    }

    /**
     * Returns the value, or null after showing "Please enter value." on its field when it is empty.
     */
    String required(TextInputLayout field, String value) {
        // Passing null clears an error left over from an earlier press.
        field.setError(value.isEmpty() ? "Please enter value." : null);
        return value.isEmpty() ? null : value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
