/*
 * Read and write access to one float, the XRay size percentage of a train overview view.
 */
package se.sj.android.purchase.seatmap;

public interface ITrainOverviewView {

	float getXRaySizePercent();

	void setXRaySizePercent(float sizePercent);

}
