/*
 * Binds one row of R.layout.act_item for each ActItemVo. Each row gets the item's title,
 * description, creation time to the minute and a picture that the Universal Image Loader fetches
 * asynchronously. An ActivityClickListener holding this adapter and the item handles clicks. Image
 * URLs are imagePrefix followed by the item's img value, and setImagePrefix redraws visible rows
 * so they pick up a new prefix.
 */
package com.solretix.carjob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.ActItemVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solretix.carjob.util.DateUtils;

import java.util.ArrayList;

public class ActItemAdapter extends ItemListAdapter<ActItemVo> {

    /**
     * getInstance returns the loader singleton, so this adapter shares it with the other adapters
     * that call getInstance.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Starts empty so a row bound before setImagePrefix is called still builds a URL without a
     * null prefix: "" + "a.jpg" gives "a.jpg".
     */
    String imagePrefix = "";
    Context context;
    private DisplayImageOptions displayOptions;

    public ActItemAdapter(Context context, ArrayList<ActItemVo> data) {
        super(context, R.layout.act_item, data);
        this.context = context;

        // One placeholder covers loading, an empty URI and failure, so a reused row shows the
        // background instead of an older picture while the new one loads. Images are cached both
        // in memory and on disk. RoundedBitmapDisplayer(0) means a corner radius of zero.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.act_img_bg)
                .showImageForEmptyUri(R.drawable.act_img_bg)
                .showImageOnFail(R.drawable.act_img_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
                .build();
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
        // Rebinds every visible row so rows bound with the old prefix request their images again.
        this.notifyDataSetChanged();
    }

    @Override
    void bindView(int position, View convertView) {
        final ActItemVo actItem = getItem(position);

        ImageView actPic = (ImageView) ViewFinder.findViewCached(convertView, R.id.actPic);
        TextView actDesc = (TextView) ViewFinder.findViewCached(convertView, R.id.actDesc);
        TextView actDate = (TextView) ViewFinder.findViewCached(convertView, R.id.act_Date);
        TextView actTitle = (TextView) ViewFinder.findViewCached(convertView, R.id.act_title);
        TextView actPraise = (TextView) ViewFinder.findViewCached(convertView, R.id.actPraise);
        TextView actPerson = (TextView) ViewFinder.findViewCached(convertView, R.id.actPerson);

        // A load starts only when the item has an image value; otherwise actPic keeps whatever it
        // already shows.
        if (actItem.getImg() != null) {
            imageLoader.displayImage(imagePrefix + actItem.getImg(), actPic, displayOptions);
        }
        actTitle.setText(actItem.getTitle());
        actDesc.setText(actItem.getDescribe());
        String strDate = DateUtils.formatDateMinute(actItem.getCreate_time());
        actDate.setText(strDate);

        // A new listener on each bind ties the click to this item and replaces the one left by the
        // view's previous use.
        convertView.setOnClickListener(new ActivityClickListener(this, actItem));
    }

}
