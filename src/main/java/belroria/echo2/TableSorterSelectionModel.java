/*
 * Keeps a list selection in terms of model (unsorted) row indexes while callers work with sorted
 * view indexes, so the selection follows its rows when the sort order changes. Public methods
 * translate through the TableSorter, using modelIndex from view to model and viewIndex from model
 * to view, and swallow its index errors. Selected model rows live in a BitSet, and the smallest
 * one is cached in minSelectedUnsortedIndex. Changes fire a ChangeEvent to registered listeners.
 */
package belroria.echo2;

import java.io.Serializable;
import java.util.BitSet;
import java.util.EventListener;

import nextapp.echo2.app.event.ChangeEvent;
import nextapp.echo2.app.event.ChangeListener;
import nextapp.echo2.app.event.EventListenerList;
import nextapp.echo2.app.list.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableSorterSelectionModel implements ListSelectionModel,
		Serializable {
	private EventListenerList listenerList = new EventListenerList();
	/**
	 * Starts in single selection, and setSelectionMode changes it.
	 */
	private int selectionMode = ListSelectionModel.SINGLE_SELECTION;
	private BitSet selection = new BitSet();
	/**
	 * Smallest selected model row, or -1 when nothing is selected; it is updated on each set and
	 * clear so it never has to be searched for.
	 */
	private int minSelectedUnsortedIndex = -1;

	private static Logger log = LoggerFactory
			.getLogger(TableSorterSelectionModel.class);
	TableSorter tableSorter;

	public TableSorterSelectionModel(TableSorter tableSorter) {
		this.tableSorter = tableSorter;
	}

	public void addChangeListener(ChangeListener l) {
		listenerList.addListener(ChangeListener.class, l);
	}

	public void clearSelection() {
		selection = new BitSet();
		minSelectedUnsortedIndex = -1;
		fireValueChanged();
	}

	protected void fireValueChanged() {
		ChangeEvent e = new ChangeEvent(this);
		EventListener listeners[] = listenerList
				.getListeners(ChangeListener.class);
		for (int index = 0; index < listeners.length; ++index) {
			((ChangeListener) listeners[index]).stateChanged(e);
		}
	}

	public int getMaxSelectedIndex() {
		// Maps every selected model row to its view index and keeps the largest; BitSet.length is
		// one past the highest set bit, so the loop covers every selected row. With model rows 1
		// and 4 selected and viewIndex giving 3 and 0, the result is 3; an empty selection gives
		// -1.
		int maxSelectedSortedIndex = (selection.length() == 0) ? -1
				: Integer.MIN_VALUE;
		int sortedIndex;

		for (int i = 0; i < selection.length(); i++) {
			try {
				sortedIndex = tableSorter.viewIndex(i);

				if (selection.get(i) && (sortedIndex > maxSelectedSortedIndex))
					maxSelectedSortedIndex = sortedIndex;

			} catch (ArrayIndexOutOfBoundsException e) {
				// for sortedIndexes that are not part of the model
			}
		}
		return maxSelectedSortedIndex;
	}

	private int getMaxSelectedUnsortedIndex() {
		// BitSet.length minus one is the highest selected model row, or -1 when nothing is
		// selected.
		return selection.length() - 1;
	}

	public int getMinSelectedIndex() {
		// Same walk as getMaxSelectedIndex but keeps the smallest view index; with model rows 1
		// and 4 mapped to 3 and 0, the result is 0.
		int minSelectedSortedIndex = (selection.length() == 0) ? -1
				: Integer.MAX_VALUE;
		int sortedIndex;

		for (int i = 0; i < selection.length(); i++) {
			try {
				sortedIndex = tableSorter.viewIndex(i);

				if (selection.get(i) && (sortedIndex < minSelectedSortedIndex))
					minSelectedSortedIndex = sortedIndex;

			} catch (ArrayIndexOutOfBoundsException e) {
				// for sortedIndexes that are not part of the model
			}
		}
		return minSelectedSortedIndex;
	}

	private int getMinSelectedUnsortedIndex() {
		return minSelectedUnsortedIndex;
	}

	public int getSelectionMode() {
		return selectionMode;
	}

	public boolean isSelectedIndex(int sortedIndex) {
		try {												
			// Converts the view row to a model row first, and a view row the sorter cannot map
			// counts as not selected.
			return isSelectedUnsortedIndex(tableSorter.modelIndex(sortedIndex));
		} catch (ArrayIndexOutOfBoundsException e) {
			// for sortedIndexes that are not part of the model
			return false;
		}
	}

	private boolean isSelectedUnsortedIndex(int unsortedIndex) {
		return selection.get(unsortedIndex);
	}

	public boolean isSelectionEmpty() {
		return (selection.length() == 0);
	}

	public void removeChangeListener(ChangeListener l) {
		listenerList.removeListener(ChangeListener.class, l);
	}

	public void setSelectedIndex(int sortedIndex, boolean newValue) {
		try {
			// View rows the sorter cannot map are ignored without firing an event.
			setSelectedUnsortedIndex(tableSorter.modelIndex(sortedIndex), newValue);
		} catch (ArrayIndexOutOfBoundsException e) {
			// for sortedIndexes that are not part of the model - ignore!
		}
	}

	private void setSelectedUnsortedIndex(int unsortedIndex, boolean newValue) {
		boolean oldValue = isSelectedUnsortedIndex(unsortedIndex);

		// Does nothing, and fires no event, when the row already has the requested state.
		if (newValue != oldValue) {
			if (newValue) {
				// single selection: drop the current selection first
				if ((selectionMode == SINGLE_SELECTION)
						&& (getMinSelectedIndex() != -1)) {
					setSelectedUnsortedIndex(getMinSelectedUnsortedIndex(),
							false);
				}
				selection.set(unsortedIndex);

				if ((unsortedIndex < minSelectedUnsortedIndex)
						|| (minSelectedUnsortedIndex == -1)) {
					minSelectedUnsortedIndex = unsortedIndex;
				}
			} else {
				selection.clear(unsortedIndex);

				// When the smallest row is cleared, the next set bit becomes the new minimum, so
				// clearing row 2 from {2, 5, 7} gives 5; clearing the last selected row leaves -1.
				if (unsortedIndex == minSelectedUnsortedIndex) {
					int max = getMaxSelectedUnsortedIndex();
					minSelectedUnsortedIndex = -1;
					for (int i = 0; i <= max; i++) {
						if (selection.get(i)) {
							minSelectedUnsortedIndex = i;
							break;
						}
					}
				}
			}
			fireValueChanged();
		}
	}

	public void setSelectionMode(int selectionMode) {
		// Leaving multiple selection keeps only the smallest selected model row: every row above
		// it up to the highest is cleared, each with its own event, so {1, 3, 6} becomes {1}.
		if (selectionMode != MULTIPLE_SELECTION
				&& this.selectionMode == MULTIPLE_SELECTION) {
			int maxSelectedIndex = getMaxSelectedUnsortedIndex();
			for (int i = minSelectedUnsortedIndex + 1; i <= maxSelectedIndex; ++i)
				setSelectedUnsortedIndex(i, false);
		}
		this.selectionMode = selectionMode;

		// Listeners are notified even when the mode did not change.
		fireValueChanged();
	}
}
