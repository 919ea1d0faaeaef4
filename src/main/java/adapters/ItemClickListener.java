package adapters;

import app.ui.list.IndexSelectionListener;

/**
 * Click on a result row; the same contract as {@link IndexSelectionListener}.
 */
public interface ItemClickListener extends IndexSelectionListener {
}
