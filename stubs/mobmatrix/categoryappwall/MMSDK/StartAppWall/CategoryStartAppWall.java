/*
 * Stand-in for the mobmatrix ad app wall, which is not served: it loads no apps and reaches no
 * network; its wall is an empty LinearLayout.
 */
package mobmatrix.categoryappwall.MMSDK.StartAppWall;

import android.app.Activity;
import android.widget.LinearLayout;

public class CategoryStartAppWall {

	public void GeneralAppWall(Activity activity) {
	}

	public void ReligiousAppWall(Activity activity) {
	}

	public LinearLayout layout_recycle(Activity activity) {
		return new LinearLayout(activity);
	}
}
