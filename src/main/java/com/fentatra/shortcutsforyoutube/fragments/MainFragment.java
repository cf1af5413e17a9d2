/*
 * Shows the screen that turns a YouTube URL into a home screen shortcut. When the fragment is
 * attached, it checks the network and, if the network is up, asks a shortcut manager to build the
 * shortcut. The manager's delegate later fills the name field, loads the thumbnail into a crop
 * view with Picasso and enables the done button. The user edits the name, picks a square or round
 * crop and moves the crop frame, and each change refreshes a small preview. The done button crops
 * the image, stores it on the shortcut and hands both to the host activity through the listener
 * interface.
 */
package com.fentatra.shortcutsforyoutube.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.isseiaoki.simplecropview.CropImageView;
import com.fentatra.shortcutsforyoutube.R;
import com.fentatra.shortcutsforyoutube.cbo.YouTubeShortcut;
import com.fentatra.shortcutsforyoutube.delegates.IFetchThumbnailAndNameDelegate;
import com.fentatra.shortcutsforyoutube.managers.IntentManager;
import com.fentatra.shortcutsforyoutube.managers.YouTubeShortcutManager;
import com.fentatra.shortcutsforyoutube.tools.DialogHelper;
import com.fentatra.shortcutsforyoutube.tools.LogHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class MainFragment extends Fragment {

    //Interaktor medzi hlavnou aktivitou a fragmentom
    OnMainFragmentInteractionListener mainActivityListener;

    /******************************************************************/

    String URLFromIntent; //URL z ktoreho sa vytvara shortcut

    /**
     * Set in onAttach from the manager's return value and then replaced by whatever the delegate
     * passes back; it stays null when there was no network.
     */
    YouTubeShortcut youTubeShortcut; //Data shortcutu
    /**
     * Filled in onCreateView; the delegate, the Picasso callback and the listeners reach every
     * view only through this holder.
     */
    ViewHolder viewHolder = null;//Graficke rozhranie
    IntentManager intentManager = null;
    private String appName;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Written in onAttach, which runs before onCreateView, and read there to decide whether the
     * progress bar is shown.
     */
    boolean internetConncetion = false; //Mame pripojenie na internet?
    boolean editing = false; //Editujem pole obsahujuce nazov shortcutu

    /**
     * Both values are kept on plain fields, and onAttach reads them to start building the
     * shortcut.
     */
    public static MainFragment newInstance(String URLFromIntent, String appName) {
        MainFragment fragment = new MainFragment();
        fragment.URLFromIntent = URLFromIntent;
        fragment.appName = appName;
        return fragment;
    }

    /***delegat ktory sa vola pri asynchronnom stiahnuti informacii z databazy youtube****/
    IFetchThumbnailAndNameDelegate fetchThumbnailAndNameDelegate = new IFetchThumbnailAndNameDelegate() {
        @Override
        public void process(YouTubeShortcut youTubeShortcut) {
            // Setting the text fires the name watcher, so the thumbnail label gets the same name;
            // the cursor is then moved to the end of the name.
            viewHolder.shortcutName.setText(youTubeShortcut.getName());
            viewHolder.shortcutName.setSelection(youTubeShortcut.getName().length());
            MainFragment.this.youTubeShortcut = youTubeShortcut;

            String imageUrl = youTubeShortcut.getThumbnailURL();

            // With no thumbnail URL nothing more happens: no image is loaded, no preview is made
            // and the done button gets no click listener.
            if (imageUrl != null) {
                //nastav obrazok do CropView
                Picasso.with(getActivity())
                        .load(imageUrl)
                        .into(viewHolder.cropImageView, mLoadCallback);

                // The done button is wired only here, after the shortcut data has arrived. The
                // preview is asked for at once, but if Picasso has not placed the image yet, the
                // crop comes back null and the preview stays as it was.
                initilizeFloatingActionButton();
                ShowPreview();
            }
        }
    };

    private final Callback mLoadCallback = new Callback() {
        @Override
        public void onSuccess() {
            LogHelper.logD("Nacitanie obrazku do cropView prebehlo uspesne");
            // Once the image is in place, the spinner is hidden and the crop view is shown; the
            // preview starts with the whole image until the frame is touched or the shape changes.
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.cropImageView.setVisibility(View.VISIBLE);
            viewHolder.imageViewThumbnail.setImageBitmap(viewHolder.cropImageView.getImageBitmap());
        }

        @Override
        public void onError() {
            LogHelper.logE("Nacitanie obrazku do cropView prebehlo NEUSPESNE ");
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_main, container, false);

        initializeViewHolder(mainView);

        //Textbox obsahujuci nazov shortcutu, nazov vo thumbnaile
        intializeShortcutName();
        //obrazok ktory chceme orezat
        initializeCropView();
        //Inicializuj typ ikony
        initializeIconType();

        //ak mame internet, sprav spinner o tom, ze nieco robi
        if (internetConncetion)
            viewHolder.progressBar.setVisibility(View.VISIBLE);

        initializeBanner();

        return mainView;
    }

    private void initializeBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        viewHolder.adView.loadAd(adRequest);
    }


    private void initializeViewHolder(View view) {
        LogHelper.logD("Inicializujem ViewHolder");

        // The holder is filled only once; a later call keeps the views found the first time.
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.shortcutName = (EditText) view.findViewById(R.id.editTextShortcutName);
            viewHolder.cropImageView = (CropImageView) view.findViewById(R.id.mainActivity_cropImageView);
            viewHolder.floatingButtonDone = (FloatingActionButton) view.findViewById(R.id.mainActivity_fab);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            viewHolder.textViewThumbnailName = (TextView) view.findViewById(R.id.textViewThumbnailName);
            viewHolder.imageViewThumbnail = (ImageView) view.findViewById(R.id.imageThumbnail);
            viewHolder.adView = (AdView) view.findViewById(R.id.reklamaBaner);
            viewHolder.spinnerIconType = (Spinner) view.findViewById(R.id.spinnerIconType);

        }
    }

    private void intializeShortcutName() {
        viewHolder.shortcutName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is set before setText and cleared in finally, so an exception from
                // setText cannot leave the watcher switched off for later changes.
                if (!editing) {
                    editing = true;
                    try {
                        viewHolder.textViewThumbnailName.setText(s.toString());
                    } finally {
                        editing = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Ziska cast obrazka z cropview
     */
    private Bitmap getSelectedPartOfCropView() {
        // Stays null when the crop view has no image or frame yet (the NullPointerException case)
        // or when cropping fails in any other way; every caller checks for null.
        Bitmap result = null;

        try {
            result = viewHolder.cropImageView.getCroppedBitmap();
        } catch (NullPointerException ex) {
            LogHelper.logD("Nepodarilo sa ziskat cast obrazka, este nie je stiahnuty alebo oznaceny vyrez");
        } catch (Exception ex) {
            LogHelper.logD("Nepodarilo sa ziskat cast obrazka");
        }
        return result;
    }


    /**
     * Inicializuj cropView, pri dotyku obnov nahlad
     */
    private void initializeCropView() {
        // Square is the starting shape; initializeIconType may switch it to circle right after
        // this.
        viewHolder.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        viewHolder.cropImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the crop view so the frame still moves; the
                // preview uses the frame as it stands when each touch event arrives.
                ShowPreview();
                return false;
            }
        });
    }

    //Znovu vypocitaj vybratu cast ikony a vloz ju do preview
    private void ShowPreview() {
        Bitmap selectedPicture = getSelectedPartOfCropView();

        if (selectedPicture != null) {
            viewHolder.imageViewThumbnail.setImageBitmap(selectedPicture);
        }
    }

    /**
     * Inicializuj fab kedy su nacitane informacie o shortcute z YouTube
     */
    private void initilizeFloatingActionButton() {
        LogHelper.logD("Inicializujem FloatingButton");
        viewHolder.floatingButtonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //vytiahni text z editboxu
                    String shortcutName = viewHolder.shortcutName.getText().toString();

                    //Ak dostanem empty string, daj chybu na shortcutName
                    if (TextUtils.isEmpty(shortcutName)) {
                        // An empty name stops the click with an error shown on the field, and no
                        // shortcut is made.
                        viewHolder.shortcutName.setError(getText(R.string.error_no_text_in_name_field));
                        return;
                    }

                    //Vypocitaj vysek z velkeho
                    Bitmap resultBitmap = getSelectedPartOfCropView();

                    if (resultBitmap == null) {
                        // Without a cropped image the click ends here silently, with no toast and
                        // no shortcut.
                        return;
                    }
                    //zaroven nastav thumbnail pre youtube video
                    youTubeShortcut.setThumbnail(resultBitmap);
                    // The cropped bitmap is already stored on the shortcut object when the
                    // activity receives it.
                    mainActivityListener.createShortcutURL(youTubeShortcut, shortcutName);

                } catch (Exception ex) {
                    // Any failure while creating the shortcut shows an error toast and returns, so
                    // the app stays open for another try.
                    LogHelper.logEToast(getActivity().getString(R.string.unable_to_create_shortcut), ex, getActivity());
                    return;
                }

                LogHelper.logDToast(getActivity().getString(R.string.shortcut_created), getActivity());
                // The activity is asked to close the app only after the handoff has succeeded.
                mainActivityListener.closeApplication();
            }
        });
    }

    private void initializeIconType() {

        //Na Androide 8 a vyssom predvol okruhlu ikonu
        if (IntentManager.isAndroid8AndMore()) {
            // On Android 8 and newer, spinner position 1 and the circle shape are preselected so
            // the spinner and the crop view agree.
            viewHolder.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
            viewHolder.spinnerIconType.setSelection(1);
            viewHolder.cropImageView.refreshDrawableState();
            ShowPreview();
        }


        viewHolder.spinnerIconType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position 0 means square and 1 means circle; any other position keeps the current
                // shape but still refreshes the preview.
                if (pos == 0) {
                    viewHolder.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                } else if (pos == 1) {
                    viewHolder.cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                }

                ShowPreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that onResume can report the screen name.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    /**
     * Overi pripojenie na internet, ak chyba, zobrazi dialog
     *
     * @return Vrati TRUE ak je pripojenie k internetu funkcne
     */
    private boolean testInternet(Activity activity) {
        // Starts as connected and turns false when there is no active network or it is not
        // connected; in that case the no-internet dialog is shown before returning.
        boolean isConnected = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo == null || (!activeNetworkInfo.isConnected())) {
            isConnected = false;
        }

        if (!isConnected) {
            DialogHelper.NoInternet(getActivity());
        }

        return isConnected;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnMainFragmentInteractionListener) {
            mainActivityListener = (OnMainFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMainFragmentInteractionListener");
        }

        //Test ci mame internet
        if (!testInternet((Activity) context)) {
            // With no network this returns before any shortcut is built, so youTubeShortcut stays
            // null and onCreateView shows no progress bar.
            internetConncetion = false;
            return;
        } else
            internetConncetion = true;

        try {
            //Vytvor nas shortcut s thumbnailom a nazvom z youtube / iba v pripade internetu !!
            YouTubeShortcutManager youTubeShortcutManager = new YouTubeShortcutManager(appName);
            // The returned shortcut is kept now, and the delegate replaces it once the name and
            // thumbnail arrive. Any exception here is only logged.
            youTubeShortcut = youTubeShortcutManager.initializeShortcut(URLFromIntent, fetchThumbnailAndNameDelegate);
        } catch (Exception ex) {
            LogHelper.logE("Nestal problem v komunikacii s YouTube", ex);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // The screen name is reported on every resume; any failure is swallowed so that
            // reporting cannot break the screen.
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "HLAVNA_OBRAZOVKA", null);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mainActivityListener = null;
    }

    /**
     * Interface pre komunikaciu hlavnej aktivity a fragmentu
     */
    public interface OnMainFragmentInteractionListener {

        /**
         * Called by the done button with the shortcut, which already holds the cropped thumbnail,
         * and the name the user typed.
         */
        void createShortcutURL(YouTubeShortcut youTubeShortcut, String shortcutName);

        void closeApplication();
    }

    static class ViewHolder {

        AdView adView;
        EditText shortcutName;
        CropImageView cropImageView;
        FloatingActionButton floatingButtonDone;
        ProgressBar progressBar;
        TextView textViewThumbnailName;
        ImageView imageViewThumbnail;
        Spinner spinnerIconType;
    }
}
