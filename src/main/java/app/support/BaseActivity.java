package app.support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the app's screens. Each screen sets its own toolbar as the action bar
 * (setSupportActionBar) and registers its result launchers (registerForActivityResult).
 */
public class BaseActivity extends AppCompatActivity {
}
