/*
 * Contract for a view that shows timed progress and reports its maximum time.
 */
package com.pridelia.view;

public interface ITimeViewBase {

    public void setProgress(float progress);

    public void show();

    public void hide();

    public int getMaxTime();
}
