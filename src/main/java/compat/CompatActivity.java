package compat;

import androidx.activity.ComponentActivity;

/**
 * Base of the app's screens: a ComponentActivity, which gives them the back-press dispatcher and
 * the activity-result launchers.
 */
public abstract class CompatActivity extends ComponentActivity {
}
