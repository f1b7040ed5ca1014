/*
 * Stand-in for AppStatus of the mobmatrix app-wall SDK, which is not served: a small working
 * replacement that asks the system's ConnectivityManager whether a network is connected.
 */
package mobmatrix.categoryappwall.MMSDK;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppStatus {

	private final Context context;

	private AppStatus(Context context) {
		this.context = context;
	}

	public static AppStatus getInstance(Context context) {
		return new AppStatus(context.getApplicationContext());
	}

	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
