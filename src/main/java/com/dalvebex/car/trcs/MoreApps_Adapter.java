/*
 * Grid adapter for the more-apps list. Entry ids and logo URLs are paired by position, and every
 * cell is an ImageView 240 px tall that fills the column width. Each getView clears the cell, tags
 * it with its URL and starts a LoadLogo task for that URL.
 */
package com.dalvebex.car.trcs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One ImageView per entry. Each logo is fetched off the UI thread and set once it arrives.
 */
public class MoreApps_Adapter extends BaseAdapter {
    private final Context context;
    /**
     * Both lists are read by position; getCount uses ids alone, so imageUrls needs at least as
     * many entries.
     */
    private final ArrayList<String> ids, imageUrls;

    public MoreApps_Adapter(Context context, ArrayList<String> ids, ArrayList<String> imageUrls) {
        this.context = context;
        this.ids = ids;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a cell the GridView hands back for reuse; a new view is made only when it
        // is null.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 240));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(16, 16, 16, 16);
        }
        // Cleared so that a reused cell does not show the previous entry's logo while the new one
        // loads.
        imageView.setImageDrawable(null);
        imageView.setTag(imageUrls.get(position));
        // A new task on every call: scrolling back to a cell fetches its logo again, since nothing
        // is kept.
        new LoadLogo(imageView).execute(imageUrls.get(position));
        return imageView;
    }

    /**
     * A recycled cell may have moved on to another URL by the time the logo arrives; the tag tells.
     */
    private static class LoadLogo extends AsyncTask<String, Void, Bitmap> {
        private final ImageView imageView;
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it.
         */
        private String url;

        LoadLogo(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            url = urls[0];
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for bytes it cannot decode, and any exception also
                // becomes null, which leaves the cell empty.
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Requires both a bitmap and a matching tag; otherwise the cell stays as it is.
            if (bitmap != null && url.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
