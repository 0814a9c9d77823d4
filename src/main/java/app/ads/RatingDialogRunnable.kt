/*
 * Builds and shows a star-rating dialog when run as a Runnable, so a caller can post it to a
 * handler queue. run inflates R.layout.rating_dialog_box into a new Dialog tied to the given
 * MainActivity, finds the two buttons and five star images, and hooks each to its own listener.
 * Every star listener gets all five star views plus the activity, so each one has the whole row at
 * hand.
 */
package app.ads

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.evdanor.viewer.csvfilereader.csveditor.free.R
import com.evdanor.viewer.csvfilereader.csveditor.free.activities.MainActivity

class RatingDialogRunnable(private val activity : MainActivity) : Runnable{
    override fun run() {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.rating_dialog_box)
        // The transparent window background lets the layout's own shape show in place of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setTitle(null)
        // Being cancelable, the dialog can be closed with back, so neither button's listener may
        // run.
        dialog.setCancelable(true)
        // If an id is missing from rating_dialog_box, findViewById returns null and the cast
        // throws, so these ids must match that layout.
        val noBtn = dialog.findViewById<View>(R.id.no_btn) as Button
        val yesBtn = dialog.findViewById<View>(R.id.yes_btn) as Button
        yesBtn.setOnClickListener(RequestReviewListener(dialog,activity))
        val oneStarBtn = dialog.findViewById<View>(R.id.btn1) as ImageView
        val twoStarBtn = dialog.findViewById<View>(R.id.btn2) as ImageView
        val threeStarBtn = dialog.findViewById<View>(R.id.btn3) as ImageView
        val fourStarBtn = dialog.findViewById<View>(R.id.btn4) as ImageView
        val fiveStarBtn = dialog.findViewById<View>(R.id.btn5) as ImageView
        noBtn.setOnClickListener(GoHomeDismissListener(dialog,activity))
        oneStarBtn.setOnClickListener(OneStarListener(oneStarBtn,twoStarBtn,threeStarBtn,fourStarBtn,fiveStarBtn,activity))
        twoStarBtn.setOnClickListener(StarRatingListener2(oneStarBtn, twoStarBtn, threeStarBtn, fourStarBtn, fiveStarBtn,activity))
        threeStarBtn.setOnClickListener(StarRatingListener3(oneStarBtn, twoStarBtn, threeStarBtn, fourStarBtn, fiveStarBtn,activity))
        fourStarBtn.setOnClickListener(FourStarsListener(oneStarBtn, twoStarBtn, threeStarBtn, fourStarBtn, fiveStarBtn,activity))
        fiveStarBtn.setOnClickListener(FiveStarsListener(oneStarBtn, twoStarBtn, threeStarBtn, fourStarBtn, fiveStarBtn,activity))

        if (dialog.isShowing) dialog.dismiss()
        dialog.show()
    }
}
