// Stand-in for a renamed Material Components internal (an edit text wrapper), used only by app.delegate.TargetDelegate's library cases.
package textinput;

import android.widget.EditText;

public class EditTextWrapper {
    public EditTextWrapper(EditText editText) {
    }
}
