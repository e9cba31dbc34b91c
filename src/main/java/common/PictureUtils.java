package common;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Picture;

import java.util.List;

/**
 * Shows the avatar of a bird in a list row.
 */
public abstract class PictureUtils {

    /**
     * Loads the picture marked as avatar into the view, or shows the no-photo image when the
     * bird has none.
     *
     * @param pictures pictures of the bird.
     * @param imageView view of the row.
     */
    public static void loadAvatar(List<Picture> pictures, ImageView imageView) {
        for (Picture picture : pictures) {
            if (picture.isAvatar()) {
                Picasso.get()
                        .load(picture.getUri())
                        .placeholder(R.drawable.no_photo_grey)
                        .error(R.drawable.no_photo_grey)
                        .fit()
                        .centerCrop()
                        .into(imageView);
                return;
            }
        }
        imageView.setImageResource(R.drawable.no_photo_grey);
    }
}
