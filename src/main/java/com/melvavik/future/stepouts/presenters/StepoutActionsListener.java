/*
 * Callbacks a stepout presenter holds to report accept, favorite and complete toggles for an item.
 */
package com.melvavik.future.stepouts.presenters;

import com.melvavik.future.stepouts.models.Stepout;

public interface StepoutActionsListener {
    public void toggleAccept(Stepout item);

    public void toggleFavorite(Stepout item);

    public void toggleComplete(Stepout item);
}
