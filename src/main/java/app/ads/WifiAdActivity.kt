/*
 * Base activity that shows a banner and an interstitial only while Wi-Fi is on, since adsEnabled
 * is fixed to true and each check reduces to isWifiEnabled2. Callers must set a layout holding
 * R.id.adView and call loadBannerAd before getAdView, because adView is lateinit and reading it
 * earlier throws. launchActivity is the navigation path. With Wi-Fi on, it blocks on a progress
 * dialog for 3000 ms, then shows interstitialAd if one is set and lets InterstitialDismissCallback
 * start the target screen. Otherwise the intent starts at once.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.View
import com.evdanor.viewer.csvfilereader.csveditor.free.OpenAds
import com.evdanor.viewer.csvfilereader.csveditor.free.R
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AppCompatActivity
import i4.k0_2
import i4.p2_2
import j5.u30

open class WifiAdActivity : AppCompatActivity() {
    private lateinit var adView : AdView
    lateinit var wifiManager : WifiManager
    lateinit var adRequest : b4.e_2
    @JvmField
    var interstitialAd : l4.a_2? = null
    val adsEnabled = true
    @SuppressLint("VisibleForTests")
    fun loadBannerAd() {
        adView = findViewById(R.id.adView)
        // With Wi-Fi off, the banner is hidden and no request is made, so only the Wi-Fi state
        // decides here.
        if (!(adsEnabled && isWifiEnabled2()))
        {
            getAdView().visibility = View.GONE
        }
        else
        {
            // Ask the ad manager whether an ad is still loading
            val adManager: p2_2 = getAdView().g
            // A RemoteException is logged and counted as not loading, so a new request still goes
            // out.
            val isLoading = try {
                val adManagerInterface: k0_2? = adManager.i
                adManagerInterface?.j0() ?: false
            } catch (e: RemoteException) {
                u30.i("#007 Could not call remote method.", e)
                false
            }
            if (!isLoading)
            {
                adRequest = b4.e_2(b4.e_2.a_2())
                getAdView().a(adRequest)
            }
            else getAdView().visibility = View.GONE
            // The listener hides the banner when b is called and shows it when d is called, so the
            // last of these calls sets what the user sees.
            getAdView().adListener = object : b4.c_2() {
                override fun b(p0: b4.k_2) {
                    getAdView().visibility = View.GONE
                }

                override fun d() {
                    getAdView().visibility = View.VISIBLE
                }
            }
        }
    }

    fun isWifiEnabled2(): Boolean {
        // wifiManager is reassigned on every call, so it holds a value only after the first call.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled;
    }
    fun launchActivity(context: Context,intent: Intent){
        if(adsEnabled && isWifiEnabled2()){
            val dialog=
                android.app.ProgressDialog(this@WifiAdActivity)
            dialog.setMessage(
                this@WifiAdActivity.getString(
                    R.string.please_wait
                )
            )
            dialog.setTitle(
                this@WifiAdActivity.getString(
                    R.string.laoding_text
                )
            )
            dialog.isIndeterminate = true
            dialog.setCanceledOnTouchOutside(false)
            // Neither back nor outside taps close the dialog, so the user waits the full 3000 ms.
            dialog.setCancelable(false)
            dialog.show()
            Handler(Looper.getMainLooper()).postDelayed({
                dialog.dismiss()
                // interstitialAd is read only when the delay ends, so an ad assigned during the
                // 3000 ms is still used.
                if (interstitialAd != null) {
                    interstitialAd!!.setFullScreenContentCallback(InterstitialDismissCallback(this@WifiAdActivity, context, intent))
                    interstitialAd!!.show(this@WifiAdActivity)
                } else {
                    context.startActivity(intent)
                    Log.d("TAG", "The interstitialAd is not ready yet.")
                }
            }, 3000)

        }else{
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    fun getAdView(): AdView {
        return adView
    }

    class InterstitialDismissCallback(
        private val activity: WifiAdActivity, private val context: Context, private val intent: Intent
    ) :
        b4.j_2() {
        // The target screen opens only when b fires, after OpenAds.isShowingAd is cleared.
        override fun b() {
            OpenAds.isShowingAd = false
            context.startActivity(intent)
        }

        override fun c(p0: b4.a_2) {
        }

        override fun d() {
            // Clearing the field makes the next launchActivity start its intent directly unless
            // interstitialAd is assigned again.
            activity.interstitialAd = null
        }
    }

}
