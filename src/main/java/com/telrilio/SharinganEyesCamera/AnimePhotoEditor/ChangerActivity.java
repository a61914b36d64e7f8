/*
 * Shows a photo chosen earlier (MainActivity.selectedImagePath), scaled to fit the screen and
 * rotated by its EXIF tag, and lets the user stack drawable stickers on top of it, change the
 * background color, undo the last sticker, and save or share the result as a PNG. onCreate reads
 * the image bounds, computes a target size that fits the screen, decodes a sampled bitmap and adds
 * it as the first SandboxView inside photoBg; each picked sticker adds another SandboxView above
 * it. Save and share both render photoBg, trim its transparent border, and write the file through
 * MediaStore on Android 10 and later, or into an app folder on external storage before that. On
 * Android 6 through 9 both first go through a storage-permission check that stores the pending
 * action in choise and runs it once every permission is granted.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.nortazo.ads.Ads;
import com.telrilio.SharinganEyesCamera.AnimePhotoEditor.databinding.ChangerBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import www.sanju.motiontoast.MotionToast;
import www.sanju.motiontoast.MotionToastStyle;

public class ChangerActivity extends AppCompatActivity{
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Holds the scaled, rotated base photo decoded in onCreate; it is static, so it stays
     * referenced after this activity is gone.
     */
    public static Bitmap resizeimage;
    public Ads ads;
    /**
     * Pending action for the permission flow: 1 means share and 2 means save. The share and save
     * buttons set it before checkAndrequestPermission reads it.
     */
    int choise;
    public ChangerBinding changerBinding;
    /**
     * Drawable resource ids for the sticker gallery. A gallery position is used as an index into
     * this list by both the adapter and the item click listener, so both see the same order.
     */
    ArrayList<Integer> face;
    RelativeLayout ownphoto;
    Button share,save,frames,changecolor;
    int currenteffect=0;
    int width,height;
    RelativeLayout rel;
    Drawable images1;
    Gallery frame;
    /**
     * Fixed 45 degrees at the start; nothing shown here changes it.
     */
    float degree=45;
    /**
     * Path of the pre-Android 10 output folder: the external storage root, then a folder named
     * after app_name. SaveBackground reads it.
     */
    StringBuilder sb;
    /**
     * Target size of the base photo on screen, set by getAspectRatio and used as the scale targets
     * in getResizedOriginalBitmap.
     */
    int imagwidth,imageheight;
    float maxResolution=0;
    String ImagePath;
    /**
     * Rotation in degrees (0, 90, 180 or 270) taken from the photo's EXIF tag and applied after
     * scaling.
     */
    float Orientation;
    /**
     * Storage permissions checked and requested together. Every request sends the whole array, not
     * only the permissions still missing.
     */
    String[] Permission;
    /**
     * Container whose children are the base photo view and the sticker views. Its drawing cache is
     * what gets saved.
     */
    private FrameLayout photoBg;
    private Button undo;
    /**
     * Handed to Ads.setNext in onCreate, so the Ads code can trigger a normal back navigation.
     */
    Runnable next = this::onBackPressed;
    final Context context = this;
    /**
     * Opens a color picker that starts at white; the chosen color becomes the background of
     * ownphoto.
     */
    private void showColorPickerDialogDemo() {
        ColorPickerDialog dialog = new ColorPickerDialog(this, Color.WHITE,
                new ColorPickerDialog.OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int color) {
                        ownphoto.setBackgroundColor(color);
                    }
                });
        dialog.show();
    }

    /**
     * Saves the current composition first, then offers its Uri to a share chooser, so each share
     * also leaves a copy in the gallery.
     */
    public void Share() throws IOException {
        Intent share_image_intent = new Intent(Intent.ACTION_SEND);
        share_image_intent.setType("image/png");
        share_image_intent.putExtra(Intent.EXTRA_STREAM, saveImage());
        startActivity(Intent.createChooser(share_image_intent, "Share Image"));
    }

    /**
     * Splits the missing permissions by whether a rationale should be shown. If any missing
     * permission has no rationale (never asked, or denied for good), it requests at once;
     * otherwise it shows an explanation dialog that requests on Ok. When nothing is missing, it
     * runs the action stored in choise.
     */
    private void checkAndrequestPermission() {

        List<String> listPermissionNeeded = new ArrayList<>();
        // The explanation is shown only if every missing permission may still be asked for
        boolean needtoShowPermissionex = true;

        for (String perm : Permission) {

            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    listPermissionNeeded.add(perm);
                    needtoShowPermissionex = false;
                }
                else {

                    listPermissionNeeded.add(perm);

                }
            }
        }

        if (!listPermissionNeeded.isEmpty()) {
            if (!needtoShowPermissionex)
                ActivityCompat.requestPermissions(ChangerActivity.this, Permission, PERMISSION_REQUEST_CODE);
            else
                new AlertDialog.Builder(ChangerActivity.this)
                        .setTitle("Permissions Explanation ")
                        .setMessage("This App Need Storage permission to open or save pictures to your gallery.")
                        .setPositiveButton("Ok ", (dialog, which) -> ActivityCompat.requestPermissions(ChangerActivity.this, Permission, PERMISSION_REQUEST_CODE))
                        .setCancelable(false).create().show();
        } else {

            // Reached only when every permission is already granted, either on the first click or
            // through the call from onRequestPermissionsResult.
            switch (choise) {
                case 1:
                    try {
                        Share();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        if (saveImage()!=null){
                            MotionToast.Companion.darkToast(ChangerActivity.this, "Hurray success \uD83D\uDE0D", "Save Completed successfully!", MotionToastStyle.SUCCESS,
                                    Gravity.BOTTOM, 5000, ResourcesCompat.getFont(ChangerActivity.this, R.font.helvetica_regular));

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }

    /**
     * Renders photoBg to a bitmap through its drawing cache and crops away fully transparent
     * edges. On Android 10 and later it inserts a MediaStore row under Pictures/app_name and
     * streams the PNG into it. Earlier versions write the file with SaveBackground. Either way it
     * returns a content or file Uri that can be shared.
     */
    private Uri saveImage() throws IOException {
        Bitmap bmp;
        // Invalidates first so the cache built next reflects the latest sticker positions and
        // background color.
        photoBg.invalidate();
        photoBg.setDrawingCacheEnabled(true);
        photoBg.buildDrawingCache();
        bmp = CropBitmapTransparency(Bitmap.createBitmap(Bitmap.createBitmap(photoBg.getDrawingCache())));//This might need more memory if image is big (out od memory error)
        // Turning the cache off again lets the next save rebuild it instead of reusing a stale
        // image.
        photoBg.setDrawingCacheEnabled(false);

        // The name combines app_name and the current time in milliseconds, so saves made in a row
        // get different names.
        String fileName = getResources().getString(R.string.app_name).concat("_" + System.currentTimeMillis() + ".png");
        Uri imageUri = null;
        OutputStream fos = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getResources().getString(R.string.app_name));
            // The Uri returned by insert identifies the new gallery entry; the same Uri is opened
            // for writing and then returned to the caller.
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(imageUri);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } else {

            String path = SaveBackground(bmp);
            File file = new File(path);
            // On Android 6 through 9 a FileProvider Uri is built with the authority package name
            // plus ".provider", so other apps can read the file from a share intent. Older
            // versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            else
                imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }
    /**
     * Writes the bitmap as a full-quality PNG named Face_Change_ plus a timestamp inside the
     * folder in sb, then asks the media scanner to index it so it shows up in the gallery. Returns
     * the path it built.
     */
    public String SaveBackground(Bitmap bmp) {
        FileOutputStream outStream = null;
        File sdCard = new File(sb.toString());
        if (sdCard.isDirectory()) {
            sdCard.delete();
        }
        sdCard.mkdir();

        String fileName = "Face_Change_" + System.currentTimeMillis() + ".png";
        File outFile = new File(sdCard, fileName);
        try {
            outStream = new FileOutputStream(outFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        // The path is rebuilt from sb and the name so that it matches outFile; this string is what
        // gets scanned and turned into a Uri.
        String outFilePath = sb.toString() + File.separator + fileName;
        try {
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(this, new String[]{outFilePath}, null,
                (path, uri) -> {

                });
        return outFilePath;
    }

    /**
     * Handles only this activity's request code and ignores empty or mismatched result arrays. A
     * denied permission that no longer wants a rationale has been denied for good, so its short
     * name is added to the list shown in the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && permissions.length == grantResults.length) {
            boolean allPermissionsGranted = true;
            boolean canAskAgain = true;

            String permissionNames = "";
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(ChangerActivity.this, permissions[i])) {
                        canAskAgain = false;
                        // For example, android.permission.WRITE_EXTERNAL_STORAGE becomes
                        // "WRITE_EXTERNAL_STORAGE/".
                        permissionNames += permissions[i].replace("android.permission.", "").concat("/");
                    }
                }
            }

            if (allPermissionsGranted) {

                // Calling the check again now finds nothing missing and goes straight to the share
                // or save stored in choise.
                checkAndrequestPermission();
            } else if (!canAskAgain) {
                AlertDialog alertDialog = new AlertDialog.Builder(ChangerActivity.this)
                        .setTitle("Permissions Denied")
                        .setMessage("You have forcefully denied some of the required permissions "
                                + "( " + permissionNames + " )for this action. Please open settings, go to permissions and allow them.")
                        .setPositiveButton("Settings", (dialog, which) -> {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> {

                        })
                        .setCancelable(false).create();
                alertDialog.show();
            } else {
                new AlertDialog.Builder(ChangerActivity.this)
                        .setTitle("Permissions Denied")
                        .setMessage("Without this permissions this app is enable to open or save pictures to your gallery , Are your sure you want to deny this permission ?")
                        .setPositiveButton("Re-Try", (dialog, which) -> ActivityCompat.requestPermissions(ChangerActivity.this, Permission, PERMISSION_REQUEST_CODE))
                        .setNegativeButton("I'm Sure , Deny", (dialog, which) -> {

                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
    }

    /**
     * Reads the EXIF data from the ImagePath field, not from its argument, so onCreate sets
     * ImagePath before calling it. It maps the rotate tags to degrees; any other tag value, or an
     * IOException, gives 0.
     */
    private float getImageOrientation(String path) {
        float orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(
                    ImagePath);
            int orientationconst = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientationconst) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    orientation = 0;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return orientation;
        }
        return orientation;
    }

    /**
     * Reads only the bounds of the selected image and fits it to the display. A landscape image
     * takes the full display width, and any other image, square included, takes the full display
     * height. The other side follows from the ratio. The result goes into imagwidth and
     * imageheight.
     */
    private void getAspectRatio() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(MainActivity.selectedImagePath,
                options);
        // For example, a 4000x3000 image on a 1080 px wide display gives 1080x810. A 3000x4000
        // image on a 1920 px tall display gives 1440x1920.
        float aspecratio = options.outWidth / (float) options.outHeight;
        float targetWidth;
        float targetHeight;
        WindowManager wm = getWindowManager();
        if (aspecratio > 1) {
            Display display = wm.getDefaultDisplay();
            targetWidth = display.getWidth();
            targetHeight = targetWidth / aspecratio;
        } else {
            Display display = wm.getDefaultDisplay();
            targetHeight = display.getHeight();
            targetWidth = targetHeight * aspecratio;
        }
        imagwidth = (int) targetWidth;
        imageheight = (int) targetHeight;
    }
    /**
     * Decodes the photo in two passes: first only its bounds, then the pixels at a power-of-two
     * sample size. It keeps halving while half the width still exceeds imagwidth. It then scales
     * the decoded bitmap exactly to imagwidth by imageheight and rotates it by Orientation.
     */
    public Bitmap getResizedOriginalBitmap() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(ImagePath);
            BitmapFactory.decodeStream(boundsStream, null,
                    options);
            boundsStream.close();

            int imgWidth = options.outWidth;
            int imgHeight = options.outHeight;
            int maxImageResolution = imagwidth;
            int maxbbmpHeight = imageheight;
            int inSampleSize = 1;
            // Example: a 4000x3000 image with a target of 1080x810 halves once to 2000x1500
            // (inSampleSize 2), since 1000 is not above 1080. The scales are then 1080/2000 and
            // 810/1500, both 0.54.
            while (imgWidth / 2 > maxImageResolution) {
                imgWidth /= 2;
                imgHeight /= 2;
                inSampleSize *= 2;
            }

            float widthScale = maxImageResolution / (float) imgWidth;
            float heightScale = maxbbmpHeight / (float) imgHeight;
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = inSampleSize;
            // With no density scaling and ARGB_8888, the decoded size depends only on
            // inSampleSize, which keeps the scale factors computed above correct.
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            FileInputStream imageStream = new FileInputStream(ImagePath);
            Bitmap sampleBitmap = BitmapFactory.decodeStream(
                    imageStream, null, options);
            imageStream.close();

            Matrix matrix = new Matrix();
            matrix.postScale(widthScale, heightScale);
            // The rotation comes after the scale, so for 90 or 270 degrees the returned bitmap has
            // its width and height swapped compared with imagwidth by imageheight.
            matrix.postRotate(Orientation);
            return Bitmap.createBitmap(sampleBitmap, 0, 0,
                    sampleBitmap.getWidth(), sampleBitmap.getHeight(), matrix,
                    true);

        } catch (IOException e) {

            e.printStackTrace();
            // A missing or unreadable file yields null, which is then passed on as the bitmap in
            // onCreate.
            return null;
        }
    }

    /**
     * Clears ownphoto's pending child animations and drawing cache, then asks the runtime to
     * collect garbage.
     */
    private void sample() {
        ownphoto.clearDisappearingChildren();
        ownphoto.destroyDrawingCache();
        System.gc();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 30 triggers the cleanup; other results are passed to the superclass
        // only.
        if (requestCode == 30) {
            sample();

        }
    }

    /**
     * The order matters: the window feature has to be requested before content is set, the
     * permissions and output path are set before any click can use them, and ImagePath,
     * Orientation and the target size must exist before the photo is decoded.
     */
    @SuppressLint({"Recycle", "CutPasteId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        changerBinding = ChangerBinding.inflate(getLayoutInflater());
        setContentView(changerBinding.getRoot());
        Permission = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().toString()).append(File.separator).append(getString(R.string.app_name));

        rel = findViewById(R.id.home);
        ownphoto = findViewById(R.id.ownphoto);
        photoBg = findViewById(R.id.photoBg);
        frame = findViewById(R.id.ga);
        undo = findViewById(R.id.btnundo);
        Ads.setNext(next);
        ads = new Ads(this, changerBinding.adView);
        ads.ShowAds();
        face = new ArrayList<>();
        // Collect every drawable whose name, without digits, contains "kl"
        for (Field drawableField : R.drawable.class.getDeclaredFields()) {
            String drawable=drawableField.getName().replaceAll("\\d","");
            if (drawable.contains("kl")) {
                int id = getResources().getIdentifier(drawableField.getName(), "drawable", context.getPackageName());
                face.add(id);
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();

        // A negative left margin of half the screen width shifts the sticker gallery to the left.
        // The other margins keep their layout values.
        mlp.setMargins(-(dm.widthPixels/2), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
        frames = findViewById(R.id.btntatoo);
        save = findViewById(R.id.btnsave);
        share = findViewById(R.id.btnshare);
        changecolor = findViewById(R.id.btnchangecolor);
        frame.setVisibility(View.INVISIBLE);

        Display display = getWindowManager().getDefaultDisplay();
        height = display.getHeight();
        width = display.getWidth();
        maxResolution=width-20;
        // The adapter reads face, which is filled above, so the list is complete before the
        // gallery asks for its count.
        frame.setAdapter(new ImageAdapter(this));
        ImagePath = MainActivity.selectedImagePath;
        Orientation = getImageOrientation(MainActivity.selectedImagePath);
        getAspectRatio();
        // Order matters: getAspectRatio sets imagwidth and imageheight, which
        // getResizedOriginalBitmap then uses as its scale targets.
        resizeimage = getResizedOriginalBitmap();

        SandboxView s = new SandboxView(getApplicationContext(), resizeimage);
        // The base photo is always the first child of photoBg; the undo button depends on this.
        photoBg.addView(s);

        changecolor.setOnClickListener(view -> showColorPickerDialogDemo());

        frames.setOnClickListener(v -> {
            if (!frame.isShown())
                frame.setVisibility(View.VISIBLE);
            else
                frame.setVisibility(View.INVISIBLE);
        });
        frame.setOnItemClickListener((parent, v, position, id) -> {
            if (images1 != null) {
                images1 = null;
                System.gc();
            }
            photoBg.refreshDrawableState();
            // Decodes the sticker at full resource size each time and adds it as a new top child,
            // then hides the gallery again.
            Bitmap bitmap = BitmapFactory.decodeResource(ChangerActivity.this.getResources(),
                    face.get(position));
            SandboxView s1= new SandboxView(getApplicationContext(), bitmap);
            photoBg.addView(s1);
            frame.setVisibility(View.INVISIBLE);

        });

        share.setOnClickListener( view -> {
            choise = 1;
            // Runtime permission checks apply only from Android 6 up to, but not including,
            // Android 10. Below that range permissions are granted at install, and from Android 10
            // the MediaStore path needs no storage permission here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                checkAndrequestPermission();
            } else {
                try {
                    Share();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        save.setOnClickListener(view -> {
            choise = 2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                checkAndrequestPermission();
            } else {
                try {
                    if (saveImage()!=null){
                        MotionToast.Companion.darkToast(ChangerActivity.this, "Hurray success \uD83D\uDE0D", "Save Completed successfully!", MotionToastStyle.SUCCESS,
                                Gravity.BOTTOM, 5000, ResourcesCompat.getFont(ChangerActivity.this, R.font.helvetica_regular));

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });

        undo.setOnClickListener(v -> {
            // Removes only the most recently added view and never the first child, so the base
            // photo stays however often undo is pressed.
            if (photoBg.getChildCount() > 1)
                photoBg.removeViewAt(photoBg.getChildCount() - 1);
        });
    }

    /**
     * Finds the smallest rectangle that holds every pixel with nonzero alpha and returns that
     * region as a new bitmap. If every pixel is fully transparent, min stays above max and it
     * returns null. Example: in a 100x80 bitmap whose visible pixels span x 10..89 and y 5..74,
     * the result is 80x70 starting at (10, 5).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap){
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        int[] pixels = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
        sourceBitmap.getPixels(
                pixels,
                0,
                sourceBitmap
                        .getWidth(),
                0, 0, sourceBitmap
                        .getWidth(),
                sourceBitmap.getHeight());
        for (int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for (int x = 0; x < sourceBitmap.getWidth(); x++)
            {


                // Shifting right by 24 bits and masking with 255 extracts the alpha byte from a
                // packed ARGB pixel.
                int alpha = (pixels[x + y * sourceBitmap.getWidth()] >> 24) & 255;
                if (alpha > 0)
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
        {
            return null;
        }

        return Bitmap.createBitmap(sourceBitmap, minX, minY,
                (maxX - minX) + 1, (maxY - minY) + 1);
    }
    /**
     * Takes over the back key. If ads.ShowInterstitial returns false, it goes back at once. It
     * returns true in both cases, so the system does not handle the key a second time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!ads.ShowInterstitial())
                onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }

    /**
     * Feeds the sticker gallery from face, with the position doubling as item and id.
     */
    class ImageAdapter extends BaseAdapter {

        int imageBackground;
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return face.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new 100x100 pixel ImageView on every call instead of reusing convertView.
            // Since imageBackground is never assigned here, it stays 0, which sets no background
            // resource.
            ImageView imageView = new ImageView(this.context);
            imageView.setImageResource(face.get(position));
            imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
            imageView.setBackgroundResource(imageBackground);
            return imageView;
        }
    }

}
