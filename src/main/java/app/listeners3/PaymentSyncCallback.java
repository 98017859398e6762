/*
 * Stores subscription details from a response on the chapter screen. Method a reads a Subscription
 * and, when one is present, writes its status under the prefs_status key and its next bill under
 * BILLING_DATE in the themesdata prefs. The finally block always shows a refresh toast and
 * dismisses the loading dialog. Method c does nothing.
 */
package app.listeners3;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.obsavan.mbivilia.R;
import com.obsavan.mbivilia.core.ChapterActivity;
import com.obsavan.mbivilia.user_models.Subscription;

/** @noinspection ClassCanBeRecord*/
public final class PaymentSyncCallback implements k6.p_2
	{
		public final ChapterActivity activity;
		
		public PaymentSyncCallback(ChapterActivity activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void a(k6.b_2 response)
		{
			try
			{
				Subscription payModel = response.c(Subscription.class);
				if (payModel != null)
				{
					final SharedPreferences preferences = activity.getSharedPreferences("themesdata",
					                                                                    Context.MODE_PRIVATE);
					final String status = payModel.getStatus();
					// The two values go through separate editors and apply calls, so each write is
					// queued on its own.
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString(activity.getResources().getString(R.string.prefs_status), status);
					editor.apply();
					final String billingDate = payModel.getNextBill();
					SharedPreferences.Editor editor1 = preferences.edit();
					editor1.putString("BILLING_DATE", billingDate);
					editor1.apply();
				}
			} catch (Exception ignored) { } finally
			{
				Toast.makeText(activity, "Payments Refreshed - Try Now", Toast.LENGTH_SHORT).show();
				ChapterActivity.dismissLoadingDialog(activity);
			}
		}
		
		@Override
		public void c(k6.c_2 error)
		{
		
		}
	}
