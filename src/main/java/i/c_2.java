package i;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The shrinker's name for {@link AppCompatActivity}, which PurchasesActivity, HelpActivity and
 * PrivatePolicyActivity extend; it adds nothing.
 */
public class c_2 extends AppCompatActivity {
}
