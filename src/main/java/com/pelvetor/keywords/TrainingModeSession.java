/*
 * Runs one memorization round: a random letter is picked, and six pages show a word starting with
 * it, each with a meaning or a picture. The pages are a boy name, a girl name, an animal, a
 * country, a vegetable and a fruit, shown in a swipeable pager under a banner ad. onCreate either
 * draws a new letter and word set or restores the saved ones, then hands them as a twelve-string
 * array to the pager adapter. The adapter builds and fills one fragment per page in getItem, and
 * each fragment keeps its own values across recreation. An Observable subclass lets the adapter
 * push a redraw to the page fragment it registered most recently.
 */
package com.pelvetor.keywords;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvetor.keywords.core.Base64CODEC;
import com.pelvetor.keywords.core.RandomLetterChooser;
import com.pelvetor.keywords.core.RandomWordChooser;

import java.util.Observable;
import java.util.Observer;

public class TrainingModeSession extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private Button memorized;
    private AdView mAdMobAdView;
    private RandomLetterChooser randomLetterChooser;
    /**
     * Only the first character is used for the word lookups; the whole string is saved and
     * restored with the screen state.
     */
    private String randomLetter;
    private RandomWordChooser randomWordChooser;
    private String boyCorrectName;
    private String boyCorrectNameMeaning;
    private String girlCorrectName;
    private String girlCorrectNameMeaning;
    private String animalCorrectName;
    private String animalCorrectNamePic;
    private String countryCorrectName;
    private String countryCorrectNamePic;
    private String vegetableCorrectName;
    private String vegetableCorrectNamePic;
    private String fruitCorrectName;
    private String fruitCorrectNamePic;
    /**
     * Twelve entries in fixed pairs: a name, then its meaning or picture, for boy, girl, animal,
     * country, vegetable and fruit in that order. For example, indexes 6 and 7 hold the country
     * pair.
     */
    private String[] nameAttributes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_mode_session);

        // The banner ad request is sent once per activity instance, before any of the round's data
        // is prepared.
        mAdMobAdView = (AdView) findViewById(R.id.trainingAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobAdView.loadAd(adRequest);

        randomLetterChooser = new RandomLetterChooser();
        // The word chooser gets the app's private files directory path, along with this activity
        // as its first argument.
        randomWordChooser = new RandomWordChooser(this, getFilesDir().getAbsolutePath());
        // This must run before the ViewPager gets the adapter below, because the adapter captures
        // the letter and words when it is constructed. A recreated screen keeps the letter and
        // words that it showed, and that its restored pages hold.
        if (savedInstanceState == null) {
            // First start of the screen, with no saved state, so a fresh letter and fresh words
            // are drawn and a new adapter is built from them.
            mSectionsPagerAdapter = getNewRandomWordList();
        } else {
            // Recreated screen. The keys read here must match the ones written in
            // onSaveInstanceState, or the adapter would get a null array.
            randomLetter = savedInstanceState.getString("randomLetter");
            nameAttributes = savedInstanceState.getStringArray("nameAttributes");
            mSectionsPagerAdapter = new SectionsPagerAdapter(randomLetter, nameAttributes, getSupportFragmentManager());
        }

        // restart the activity to train with a new set of words
        memorized = (Button)findViewById(R.id.btn_memorized);
        // finish followed by startActivity with the same intent gives a new activity instance that
        // starts with a null bundle. It therefore takes the fresh branch above and draws a new
        // letter and a new word set.
        memorized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(getIntent());
            }
        });

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The pager asks the adapter for pages only from this point on, so every field the adapter
        // copied must already be filled.
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    /**
     * Draws one letter, asks the chooser for one entry per category starting with it, and splits
     * each entry into its two parts. It also refreshes the activity fields and nameAttributes so
     * that onSaveInstanceState can store the exact round that was shown.
     */
    private SectionsPagerAdapter getNewRandomWordList() {
        // pick a random letter for this training round
        randomLetter = randomLetterChooser.getRandomLetter();

        // generate the six different systems chosen words beginning
        // with letter randomLetter
        String word = randomWordChooser.getRandomBoyName(randomLetter.charAt(0));
        // Entries are expected as "name:second", and only the text before the first colon and
        // between the first and second colons is kept. For example "Fig:abc" gives "Fig" and
        // "abc".
        boyCorrectName = word.split(":")[0];
        boyCorrectNameMeaning = word.split(":")[1];

        word = randomWordChooser.getRandomGirlName(randomLetter.charAt(0));
        girlCorrectName = word.split(":")[0];
        girlCorrectNameMeaning = word.split(":")[1];

        word = randomWordChooser.getRandomAnimalName(randomLetter.charAt(0));
        animalCorrectName = word.split(":")[0];
        animalCorrectNamePic = word.split(":")[1];

        word = randomWordChooser.getRandomCountryName(randomLetter.charAt(0));
        // The country lookup can come back null when no entry fits the letter. Both fields are
        // then set to null, and the country page later shows the "no name" message because its
        // picture is null.
        if (word != null) {
            countryCorrectName = word.split(":")[0];
            countryCorrectNamePic = word.split(":")[1];
        } else {
            countryCorrectName = null;
            countryCorrectNamePic = null;
        }

        // Same null handling as the country: a missing vegetable leaves both vegetable fields
        // null, and its page switches to the warning text.
        word = randomWordChooser.getRandomVegetableName(randomLetter.charAt(0));
        if (word != null) {
            vegetableCorrectName = word.split(":")[0];
            vegetableCorrectNamePic = word.split(":")[1];
        } else {
            vegetableCorrectName = null;
            vegetableCorrectNamePic = null;
        }

        word = randomWordChooser.getRandomFruitName(randomLetter.charAt(0));
        fruitCorrectName = word.split(":")[0];
        fruitCorrectNamePic = word.split(":")[1];

        // The order here is a contract with the adapter constructor, which reads each slot by a
        // fixed index. Reordering one side without the other would put values on the wrong pages.
        nameAttributes = new String[]{
                boyCorrectName,
                boyCorrectNameMeaning,
                girlCorrectName,
                girlCorrectNameMeaning,
                animalCorrectName,
                animalCorrectNamePic,
                countryCorrectName,
                countryCorrectNamePic,
                vegetableCorrectName,
                vegetableCorrectNamePic,
                fruitCorrectName,
                fruitCorrectNamePic
        };

        // A new adapter is returned rather than stored here; onCreate assigns it before it is
        // attached to the pager.
        return new SectionsPagerAdapter(randomLetter, nameAttributes, getSupportFragmentManager());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The letter and the twelve-entry array are enough to rebuild the adapter after
        // recreation. The fragments save their own shown values separately.
        outState.putString("randomLetter", randomLetter);
        outState.putStringArray("nameAttributes", nameAttributes);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private RandomLetterChooser randomLetterChooser;
        private String randomLetter;
        private String boyCorrectName;
        private String boyCorrectNameMeaning;
        private String girlCorrectName;
        private String girlCorrectNameMeaning;
        private String animalCorrectName;
        private String animalCorrectNamePic;
        private String countryCorrectName;
        private String countryCorrectNamePic;
        private String vegetableCorrectName;
        private String vegetableCorrectNamePic;
        private String fruitCorrectName;
        private String fruitCorrectNamePic;

        /**
         * These six references are replaced with new instances on every getItem call, so they
         * always point at the objects from the latest call.
         */
        private BoyGirlNameFragment boyNameFragment;
        private BoyGirlNameFragment girlNameFragment;
        private OtherNamesFragment animalNameFragment;
        private OtherNamesFragment countryNameFragment;
        private OtherNamesFragment vegetableNameFragment;
        private OtherNamesFragment fruitNameFragment;

        private String boyCorrectNameLetter;
        private String girlCorrectNameLetter;
        private String animalCorrectNameLetter;
        private String countryCorrectNameLetter;
        private String vegetableCorrectNameLetter;
        private String fruitCorrectNameLetter;

        // fragment update via "observer pattern"
        private Observable mObservers = new FragmentObserver();

        private SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Copies the twelve slots by fixed index, so the array must hold at least twelve entries
         * in the order built by getNewRandomWordList. The country and vegetable slots may be null,
         * and the pages check those nulls themselves.
         */
        public SectionsPagerAdapter(String randomLetter, String[] nameAttributes, FragmentManager fm) {
            super(fm);

            randomLetterChooser = new RandomLetterChooser();
            this.randomLetter = randomLetter;

            boyCorrectName = nameAttributes[0];
            boyCorrectNameMeaning = nameAttributes[1];
            girlCorrectName = nameAttributes[2];
            girlCorrectNameMeaning = nameAttributes[3];

            animalCorrectName = nameAttributes[4];
            animalCorrectNamePic = nameAttributes[5];
            countryCorrectName = nameAttributes[6];
            countryCorrectNamePic = nameAttributes[7];
            vegetableCorrectName = nameAttributes[8];
            vegetableCorrectNamePic = nameAttributes[9];
            fruitCorrectName = nameAttributes[10];
            fruitCorrectNamePic = nameAttributes[11];
        }

        /**
         * Each getter returns the instance created by the most recent getItem call, which is the
         * configured page only for the position that call asked for.
         */
        public BoyGirlNameFragment getBoyNameFragment() {
            return boyNameFragment;
        }

        public BoyGirlNameFragment getGirlNameFragment() {
            return girlNameFragment;
        }

        public OtherNamesFragment getAnimalNameFragment() {
            return animalNameFragment;
        }

        public OtherNamesFragment getCountryNameFragment() {
            return countryNameFragment;
        }

        public OtherNamesFragment getVegetableNameFragment() {
            return vegetableNameFragment;
        }

        public OtherNamesFragment getFruitNameFragment() {
            return fruitNameFragment;
        }

        @Override
        public Fragment getItem(int position) {
            // All earlier registrations are dropped first, so after each call exactly one
            // fragment, the one for the requested position, is registered. updateFragments
            // therefore refreshes only the page created last.
            mObservers.deleteObservers();
            // All six fragments are recreated on each call, but only the one chosen by the switch
            // gets its title and values and is returned; the other five stay blank and are not
            // handed out.
            boyNameFragment = new BoyGirlNameFragment();
            girlNameFragment = new BoyGirlNameFragment();
            animalNameFragment = new OtherNamesFragment();
            countryNameFragment = new OtherNamesFragment();
            vegetableNameFragment = new OtherNamesFragment();
            fruitNameFragment = new OtherNamesFragment();

            switch (position) {
                // round correction fragments
                // boy name section
                case 0:
                    // Register to observe
                    if (boyNameFragment instanceof Observer)
                        mObservers.addObserver(boyNameFragment);

                    // With no meaning the page falls back to the warning image and shows the name
                    // alone, leaving the meaning text unset.
                    boyNameFragment.setSlideTitle("Male name");
                    if (boyCorrectNameMeaning != null) {
                        boyNameFragment.setImageResource(R.drawable.boy);
                        boyNameFragment.setBoyGirlName(boyCorrectName);
                        boyNameFragment.setBoyGirlNameMeaning(boyCorrectNameMeaning);
                    } else {
                        boyNameFragment.setImageResource(R.drawable.exclamationmark);
                        boyNameFragment.setBoyGirlName(boyCorrectName);
                    }
                    break;

                // girl name section
                case 1:
                    // Register to observe
                    if (girlNameFragment instanceof Observer)
                        mObservers.addObserver(girlNameFragment);

                    // Girl page, with the same meaning and fallback rules as the boy page but its
                    // own image.
                    girlNameFragment.setSlideTitle("Female name");
                    if (girlCorrectNameMeaning != null) {
                        girlNameFragment.setImageResource(R.drawable.girl);
                        girlNameFragment.setBoyGirlName(girlCorrectName);
                        girlNameFragment.setBoyGirlNameMeaning(girlCorrectNameMeaning);
                    } else {
                        girlNameFragment.setImageResource(R.drawable.exclamationmark);
                        girlNameFragment.setBoyGirlName(girlCorrectName);
                    }
                    break;

                // animal name section
                case 2:
                    // Register to observe
                    if (animalNameFragment instanceof Observer)
                        mObservers.addObserver(animalNameFragment);

                    // For the four picture pages the picture decides the case. With a picture, the
                    // name and picture are set; without one, only a message is set, and the
                    // fragment later shows the warning image.
                    animalNameFragment.setSlideTitle("Animal name");
                    if (animalCorrectNamePic != null) {
                        animalNameFragment.setOtherName(animalCorrectName);
                        animalNameFragment.setOtherNamePic(animalCorrectNamePic);

                    } else {
                        // The letter is shown upper-cased in the message. For example, a letter
                        // "q" gives "Sorry, no name begins with letter Q !".
                        animalNameFragment.setNoOtherName("Sorry, no name begins with letter " +  ("" + randomLetter).toUpperCase() + " !");
                    }
                    break;

                // country name section
                case 3:
                    // Register to observe
                    if (countryNameFragment instanceof Observer)
                        mObservers.addObserver(countryNameFragment);

                    // Country page. It can land in the message case when the chooser returned no
                    // country for the letter.
                    countryNameFragment.setSlideTitle("Country name");
                    if (countryCorrectNamePic != null) {
                        countryNameFragment.setOtherName(countryCorrectName);
                        countryNameFragment.setOtherNamePic(countryCorrectNamePic);

                    } else {
                        countryNameFragment.setNoOtherName("Sorry, no name begins with letter " + ("" + randomLetter).toUpperCase() + " !");
                    }
                    break;

                // vegetable name section
                case 4:
                    // Register to observe
                    if (vegetableNameFragment instanceof Observer)
                        mObservers.addObserver(vegetableNameFragment);

                    // Vegetable page, the other category that can be null from the chooser and
                    // then shows the message.
                    vegetableNameFragment.setSlideTitle("Vegetable name");
                    if (vegetableCorrectNamePic != null) {
                        vegetableNameFragment.setOtherName(vegetableCorrectName);
                        vegetableNameFragment.setOtherNamePic(vegetableCorrectNamePic);

                    } else {
                        vegetableNameFragment.setNoOtherName("Sorry, no name begins with letter " + ("" + randomLetter).toUpperCase() + " !");
                    }
                    break;

                // fruit name section
                case 5:
                    // Register to observe
                    if (fruitNameFragment instanceof Observer)
                        mObservers.addObserver(fruitNameFragment);

                    // Fruit page. It is built from the same picture-or-message choice as the
                    // animal page.
                    fruitNameFragment.setSlideTitle("Fruit name");
                    if (fruitCorrectNamePic != null) {
                        fruitNameFragment.setOtherName(fruitCorrectName);
                        fruitNameFragment.setOtherNamePic(fruitCorrectNamePic);
                    } else {
                        fruitNameFragment.setNoOtherName("Sorry, no name begins with letter " + ("" + randomLetter).toUpperCase() + " !");
                    }
                    break;
            }

            // Picks the configured instance for the position and gives null outside 0 to 5.
            // getCount keeps the pager inside that range.
            return ((position == 0) ? boyNameFragment :
                    ((position == 1) ? girlNameFragment :
                            ((position == 2) ? animalNameFragment :
                                    ((position == 3) ? countryNameFragment :
                                            ((position == 4) ? vegetableNameFragment :
                                                    ((position == 5) ? fruitNameFragment : null))))));
        }

        /**
         * The count must equal the number of switch cases in getItem and getPageTitle, which are
         * six.
         */
        @Override
        public int getCount() {
            // Show 6 total pages.
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Stays null for any position without a case, so callers may receive a null title.
            String menuName = null;
            switch (position) {
                // boy name section
                case 0:
                    menuName = "Boy Correct Name";
                    break;

                // girl name section
                case 1:
                    menuName = "Girl Correct Name";
                    break;

                // animal name section
                case 2:
                    menuName = "Animal Correct Name";
                    break;

                // country name section
                case 3:
                    menuName = "Country Correct Name";
                    break;

                // vegetable name section
                case 4:
                    menuName = "Vegetable Correct Name";
                    break;

                // fruit name section
                case 5:
                    menuName = "Fruit Correct Name";
                    break;
            }
            return menuName;
        }

        /**
         * Asks every registered fragment to redraw from its stored values. That fragment's view
         * must already exist, because update reads from rootView.
         */
        public void updateFragments() {
            // update fragments
            mObservers.notifyObservers();
        }
    }

    /**
     * java.util.Observable sends notifications only while its changed flag is set. Setting the
     * flag first makes every call reach the observers, and the superclass clears the flag again
     * after notifying.
     */
    public class FragmentObserver extends Observable {
        @Override
        public void notifyObservers() {
            setChanged();
            super.notifyObservers();
        }
    }

    /**
     * The fragment is filled through setters before it is shown, and keeps the values in its saved
     * state for the framework to recreate it. onCreateView copies the stored values into the
     * views, and update repeats that for a view that already exists.
     */
    public static class BoyGirlNameFragment extends Fragment implements Observer {
        private String slideTitle;
        /**
         * Holds a drawable resource id; it stays 0 when no setter call came before the view was
         * built.
         */
        private int imageResource;
        private String boyGirlName;
        private String boyGirlNameMeaning;
        private TextView slideTitleView;
        private ImageView imageView;
        private TextView boyGirlNameView;
        private TextView boyGirlNameMeaningView;
        private View rootView;

        public void setSlideTitle(String slideTitle) {
            this.slideTitle = slideTitle;
        }

        /**
         * Although private, the adapter can still call it because both are nested in the same
         * top-level class.
         */
        private void setImageResource(int imageResource) {
            this.imageResource = imageResource;
        }

        public void setBoyGirlName(String boyGirlName) {
            this.boyGirlName = boyGirlName;
        }

        public void setBoyGirlNameMeaning(String boyGirlNameMeaning) {
            this.boyGirlNameMeaning = boyGirlNameMeaning;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The bundle is non-null only when the framework recreates the fragment. A freshly
            // built fragment keeps the values its setters stored.
            if (savedInstanceState != null) {
                slideTitle = savedInstanceState.getString("slideTitle");
                imageResource = savedInstanceState.getInt("imageResource");
                boyGirlName = savedInstanceState.getString("boyGirlName");
                boyGirlNameMeaning = savedInstanceState.getString("boyGirlNameMeaning");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // These keys must match the ones read in onCreate, so that a recreated page shows the
            // same image and text.
            outState.putString("slideTitle", slideTitle);
            outState.putInt("imageResource", imageResource);
            outState.putString("boyGirlName", boyGirlName);
            outState.putString("boyGirlNameMeaning", boyGirlNameMeaning);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            rootView =  inflater.inflate(R.layout.fragment_boy_girl_name_single_mode_session_round_correction, container, false);
            imageView = (ImageView) rootView.findViewById(R.id.imageView);
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.slideTitleBackground);
            layout.setBackgroundColor(Color.parseColor("#3F51B5"));
            // The stored resource id decides the image: the boy, girl or warning drawable chosen
            // by the adapter.
            imageView.setImageResource(imageResource);
            boyGirlNameView = (TextView) rootView.findViewById(R.id.boyGirlName);
            boyGirlNameView.setText(boyGirlName);
            boyGirlNameMeaningView = (TextView) rootView.findViewById(R.id.boyGirlNameMeaning);
            // The meaning can be null in the fallback case, which leaves this text view empty.
            boyGirlNameMeaningView.setText(boyGirlNameMeaning);
            slideTitleView = (TextView) rootView.findViewById(R.id.slideTitle);
            slideTitleView.setTextColor(Color.parseColor("#FFFFFF"));
            slideTitleView.setText(slideTitle);
            return rootView;
        }

        @Override
        public void update(Observable observable, Object data) {
            // Ignores the observable and the data argument and redraws from the fragment's current
            // fields.
            update();
        }

        /**
         * Depends on onCreateView having already stored rootView. Views are looked up again each
         * time, and the colours set in onCreateView are not touched here.
         */
        public void update() {
            imageView = (ImageView) rootView.findViewById(R.id.imageView);
            imageView.setImageResource(imageResource);
            boyGirlNameView = (TextView) rootView.findViewById(R.id.boyGirlName);
            boyGirlNameView.setText(boyGirlName);
            boyGirlNameMeaningView = (TextView) rootView.findViewById(R.id.boyGirlNameMeaning);
            boyGirlNameMeaningView.setText(boyGirlNameMeaning);
            slideTitleView = (TextView) rootView.findViewById(R.id.slideTitle);
            slideTitleView.setText(slideTitle);
        }
    }

    /**
     * Serves the animal, country, vegetable and fruit pages. A null picture switches it to the
     * warning image plus the noOtherName text. Its values are kept in its saved state too.
     */
    public static class OtherNamesFragment extends Fragment implements Observer {
        private String slideTitle;
        private String otherName;
        private String otherNamePic;
        private String noOtherName;
        private TextView slideTitleView;
        private ImageView imageView;
        private TextView textView;
        private Base64CODEC base64CODEC;
        private TextView noOtherNameView;
        private View rootView;

        /**
         * Each fragment creates its own codec for turning the picture string into a bitmap.
         */
        public OtherNamesFragment() {
            base64CODEC = new Base64CODEC();
        }

        public void setNoOtherName(String noOtherName) {
            this.noOtherName = noOtherName;
        }

        public void setSlideTitle(String slideTitle) {
            this.slideTitle = slideTitle;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        public void setOtherNamePic(String otherNamePic) {
            this.otherNamePic = otherNamePic;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                // Restores all four values, including the message, so a recreated page in the
                // no-name case still shows its warning text.
                slideTitle = savedInstanceState.getString("slideTitle");
                otherName = savedInstanceState.getString("otherName");
                otherNamePic = savedInstanceState.getString("otherNamePic");
                noOtherName = savedInstanceState.getString("noOtherName");
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("slideTitle", slideTitle);
            outState.putString("otherName", otherName);
            // The picture string itself is stored in the bundle, so a large picture makes the
            // saved state larger.
            outState.putString("otherNamePic", otherNamePic);
            outState.putString("noOtherName", noOtherName);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.fragment_animal_vegetable_fruit_country_name_single_mode_session_round_correction, container, false);
            imageView = (ImageView) rootView.findViewById(R.id.imageView);
            textView = (TextView) rootView.findViewById(R.id.otherName);
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.slideTitleBackground);
            layout.setBackgroundColor(Color.parseColor("#3F51B5"));
            // A picture string is turned into a bitmap through the codec. A null picture, the
            // no-name case, shows the warning drawable instead.
            if (otherNamePic != null) {
                imageView.setImageBitmap(base64CODEC.convertToBitmap(otherNamePic));
            } else {
                imageView.setImageResource(R.drawable.exclamationmark);
            }
            // In the no-name case otherName was never set, so the name view is empty and the
            // message view below carries the text.
            textView.setText(otherName);
            slideTitleView = (TextView) rootView.findViewById(R.id.slideTitle);
            slideTitleView.setText(slideTitle);
            slideTitleView.setTextColor(Color.parseColor("#FFFFFF"));

            noOtherNameView = (TextView) rootView.findViewById(R.id.NoOtherName);
            // The message is null when a picture exists, so this view is blank on normal pages.
            noOtherNameView.setText(noOtherName);
            return rootView;
        }

        @Override
        public void update(Observable observable, Object data) {
            // Delegates to the private redraw, so Observable notifications and onCreateView
            // produce the same contents.
            update();
        }

        /**
         * Repeats the content part of onCreateView for an existing view; it needs rootView to be
         * set and leaves the title colours untouched.
         */
        private void update() {
            imageView = (ImageView) rootView.findViewById(R.id.imageView);
            textView = (TextView) rootView.findViewById(R.id.otherName);
            if (otherNamePic != null) {
                imageView.setImageBitmap(base64CODEC.convertToBitmap(otherNamePic));
            } else {
                imageView.setImageResource(R.drawable.exclamationmark);
            }
            textView.setText(otherName);
            slideTitleView = (TextView) rootView.findViewById(R.id.slideTitle);
            slideTitleView.setText(slideTitle);
            noOtherNameView = (TextView) rootView.findViewById(R.id.NoOtherName);
            noOtherNameView.setText(noOtherName);
        }
    }
}
