/*
 * Runs one timed round in slide mode: six swipeable pages, one per category, each with a text
 * field pre-filled with a letter from RandomLetterChooser. onCreate picks either six letters or
 * one shared letter and hands them to SectionsPagerAdapter. The adapter builds a SlideViewFragment
 * for each page, keeps it in an array, and the activity starts a CountDownTimer for the round
 * length. When the timer finishes or Done is pressed, correction() reads each field back through
 * the adapter's getters. It packs letters and answers into the Intent prepared in onCreate, closes
 * this activity and opens SinglePlayerModeSessionRoundCorrection.
 */
package com.pelvetor.keywords;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetor.keywords.core.RandomLetterChooser;
import com.pelvetor.keywords.core.SessionScores;
import com.pelvetor.keywords.core.SinglePlayerSessionRoundCorrector;

public class SinglePlayerModeSessionRoundSlideView extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Created in onCreate with the round name and filled in by correction(), so both must use this
     * same instance.
     */
    private Intent intent;
    private String roundName, randomLetter, boyRandomLetter, girlRandomLetter, animalRandomLetter,
                   countryRandomLetter, vegetableRandomLetter, fruitRandomLetter;
    private Button done;
    private ViewPager mViewPager;
    private RandomLetterChooser randomLetterChooser;
    private CountDownTimer countDownTimer;
    /**
     * randomLetterEachWord chooses between the six per-category letter fields and the single
     * randomLetter; timeIsOver starts false and selects which branch onTick and onFinish take.
     */
    private boolean randomLetterEachWord, timeIsOver = false;
    private SinglePlayerSessionRoundCorrector roundCorrector;
    /**
     * Round length, read in minutes from the launching Intent and then held in milliseconds.
     */
    private int countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_player_mode_session_round_slide_view);

        // Clears the flag that SinglePlayerModeSettings sets to true just before it starts a
        // session.
        SessionScores.setNewSession(false);
        intent = new Intent(SinglePlayerModeSessionRoundSlideView.this, SinglePlayerModeSessionRoundCorrection.class);
        // Extras are read without null checks, so the launching Intent must carry roundName,
        // countDawn and randomLetterEachWord under exactly these keys.
        roundName = (String) getIntent().getExtras().get("roundName");
        intent.putExtra("roundName", roundName); // pass name of the Round to the SinglePlayerModeSessionRoundCorrection activity

        //getting Round duration
        countDown = (int) getIntent().getExtras().get("countDawn") ;
        // Example: a value of 3 becomes 3*60*1000 = 180000 ms.
        countDown = countDown*60*1000;       // convert minutes to milliseconds

        randomLetterChooser = new RandomLetterChooser();
        randomLetterEachWord = (boolean) getIntent().getExtras().get("randomLetterEachWord");   // if true: random Letter is selected for each category, else it is the same for all categories
        // Each branch uses a different adapter constructor; the choice fixes which letters the
        // pages show and which fields correction() later sends.
        if(randomLetterEachWord){
            boyRandomLetter = randomLetterChooser.getRandomLetter();
            girlRandomLetter = randomLetterChooser.getRandomLetter();
            animalRandomLetter = randomLetterChooser.getRandomLetter();
            countryRandomLetter = randomLetterChooser.getRandomLetter();
            vegetableRandomLetter = randomLetterChooser.getRandomLetter();
            fruitRandomLetter = randomLetterChooser.getRandomLetter();

            // Array order is the page order the adapter expects: male, female, animal, country,
            // vegetable, fruit, at indices 0 to 5.
            String[] randomLetters = { boyRandomLetter, girlRandomLetter, animalRandomLetter, countryRandomLetter, vegetableRandomLetter, fruitRandomLetter };
            mSectionsPagerAdapter = new SectionsPagerAdapter(randomLetters, getSupportFragmentManager());
        } else {
            randomLetter = randomLetterChooser.getRandomLetter();
            mSectionsPagerAdapter = new SectionsPagerAdapter(randomLetter, getSupportFragmentManager());
        }

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // time count down
        countDownTimer = new CountDownTimer(countDown, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if(!timeIsOver) {
                    // The cast applies to millisUntilFinished before dividing, giving whole
                    // minutes, and the remainder gives whole seconds. Example: 125000 ms gives
                    // minutes 2 and seconds (125000 - 120000)/1000 = 5, shown as the round name
                    // followed by 2:5, because seconds are not zero-padded.
                    int minutes = (int) millisUntilFinished / 60000;
                    int seconds = (int) (millisUntilFinished - (minutes * 60000)) / 1000;
                    setTitle(roundName + " " + minutes + ":" + seconds);
                }else {
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                // Only the title depends on timeIsOver; correction() runs in both cases, so
                // reaching onFinish always leaves for the correction screen.
                if(timeIsOver)
                    setTitle("GOOD LUCK !");
                else
                    setTitle ("TIME IS OVER !");

                correction();
            }
        }.start();

        done = (Button) findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){ // when done button is clicked
                // Cancel before correction() so the timer cannot later fire onFinish and run
                // correction() a second time.
                countDownTimer.cancel();    // canceling timer

                correction();
            }
        });

    }

    /**
     * Packs the mode flag, six letters and six typed answers into the shared intent, then closes
     * this screen and opens the correction activity. Answers are read at call time, so whatever
     * each field holds at that moment is what gets passed on.
     */
    private void correction(){
        intent.putExtra("randomLetterEachWord", randomLetterEachWord);

        // In shared-letter mode the same letter is written under all six letter keys, so the
        // receiver finds the same set of keys in both modes.
        if(randomLetterEachWord){
            intent.putExtra("boyRandomLetter", boyRandomLetter);
            // Each answer is the full field text, which still includes the pre-filled letter
            // unless the user deleted it.
            intent.putExtra("boyName", mSectionsPagerAdapter.getBoyName());

            intent.putExtra("girlRandomLetter", girlRandomLetter);
            intent.putExtra("girlName", mSectionsPagerAdapter.getGirlName());

            intent.putExtra("animalRandomLetter", animalRandomLetter);
            intent.putExtra("animalName", mSectionsPagerAdapter.getAnimalName());

            intent.putExtra("countryRandomLetter", countryRandomLetter);
            intent.putExtra("countryName", mSectionsPagerAdapter.getCountryName());

            intent.putExtra("vegetableRandomLetter", vegetableRandomLetter);
            intent.putExtra("vegetableName", mSectionsPagerAdapter.getVegetableName());

            intent.putExtra("fruitRandomLetter", fruitRandomLetter);
            intent.putExtra("fruitName", mSectionsPagerAdapter.getFruitName());
        } else {
            intent.putExtra("boyRandomLetter", randomLetter);
            intent.putExtra("boyName", mSectionsPagerAdapter.getBoyName());

            intent.putExtra("girlRandomLetter", randomLetter);
            intent.putExtra("girlName", mSectionsPagerAdapter.getGirlName());

            intent.putExtra("animalRandomLetter", randomLetter);
            intent.putExtra("animalName", mSectionsPagerAdapter.getAnimalName());

            intent.putExtra("countryRandomLetter", randomLetter);
            intent.putExtra("countryName", mSectionsPagerAdapter.getCountryName());

            intent.putExtra("vegetableRandomLetter", randomLetter);
            intent.putExtra("vegetableName", mSectionsPagerAdapter.getVegetableName());

            intent.putExtra("fruitRandomLetter", randomLetter);
            intent.putExtra("fruitName", mSectionsPagerAdapter.getFruitName());
        }

        // finish() runs before startActivity(), so this round is not left behind the correction
        // screen; the new activity still starts.
        finish();
        startActivity(intent);  // start correction
    }

    /**
     * A fragment holding the input field for one category.
     */
    public static class SlideViewFragment extends Fragment {
        /**
         * Both are plain fields, not fragment arguments, and are read only in onCreateView, so the
         * setters must run before the view is created.
         */
        private String slideTitle, randomLetter;
        private EditText name_field;

        /**
         * name_field is assigned in onCreateView, so this works only after the fragment's view
         * exists.
         */
        public String getText(){
            return name_field.getText().toString();
        }

        public void setSlideTitle(String slideTitle){
            this.slideTitle = slideTitle;
        }

        public void setRandomLetter(String letter){
            randomLetter = letter;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_single_player_mode_session_slide_view_round, container, false);

            ImageView  imageView = (ImageView) rootView.findViewById(R.id.imageView);
            imageView.setImageResource(R.drawable.questionmark);

            name_field = (EditText) rootView.findViewById(R.id.name_field);
            // Pre-filling the field with the letter makes the answer start with it; the user types
            // the rest.
            name_field.setText(randomLetter);

            TextView title = (TextView) rootView.findViewById(R.id.slideTitle);
            title.setText(slideTitle);

            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * The adapter keeps its own copies of the mode flag and the letters given to its
         * constructor, separate from the activity's fields of the same names.
         */
        private boolean randomLetterEachWord;
        /**
         * Slot i holds the fragment last created for page i; a slot stays null until the pager has
         * asked for that page.
         */
        private SlideViewFragment[] slideViewFragments;
        private String randomLetter, boyRandomLetter, girlRandomLetter, animalRandomLetter,
                        countryRandomLetter, vegetableRandomLetter, fruitRandomLetter;

        /**
         * Unlike the getters for pages 2 to 5, the getters for pages 0 and 1 do not check for
         * null, so they depend on those pages having been created.
         */
        public String getBoyName(){
            return slideViewFragments[0].getText();
        }

        public String getGirlName(){
            return slideViewFragments[1].getText();
        }

        public String getAnimalName(){
            // Returns an empty answer if the page was never created, for example when the user
            // never swiped that far.
            return slideViewFragments[2] == null ? "" : slideViewFragments[2].getText();
        }

        public String getCountryName(){
            return slideViewFragments[3] == null ? "" : slideViewFragments[3].getText();
        }

        public String getVegetableName(){
            return slideViewFragments[4] == null ? "" : slideViewFragments[4].getText();
        }

        public String getFruitName(){
            return slideViewFragments[5] == null ? "" : slideViewFragments[5].getText();
        }


        private SectionsPagerAdapter(FragmentManager fm){
            super(fm);
            slideViewFragments = new SlideViewFragment[6];
        }

        /**
         * Shared-letter mode: every page gets this one letter.
         */
        public SectionsPagerAdapter(String randomLetter, FragmentManager fm) {
            super(fm);
            slideViewFragments = new SlideViewFragment[6];
            this.randomLetter = randomLetter;
            this.randomLetterEachWord = false;
        }

        /**
         * Per-category mode: randomLetters must have at least six entries, in page order.
         */
        public SectionsPagerAdapter(String[] randomLetters, FragmentManager fm){
            super(fm);
            slideViewFragments = new SlideViewFragment[6];
            this.randomLetterEachWord = true;

            boyRandomLetter = randomLetters[0];
            girlRandomLetter = randomLetters[1];
            animalRandomLetter = randomLetters[2];
            countryRandomLetter = randomLetters[3];
            vegetableRandomLetter = randomLetters[4];
            fruitRandomLetter = randomLetters[5];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            if(randomLetterEachWord) {
                switch (position) {
                    case 0:
                        slideViewFragments[0] = new SlideViewFragment();
                        slideViewFragments[0].setSlideTitle("Male name");
                        slideViewFragments[0].setRandomLetter(boyRandomLetter);

                        fragment = slideViewFragments[0];
                        break;
                    case 1:
                        slideViewFragments[1] = new SlideViewFragment();
                        slideViewFragments[1].setSlideTitle("Female name");
                        slideViewFragments[1].setRandomLetter(girlRandomLetter);

                        fragment = slideViewFragments[1];
                        break;
                    case 2:
                        slideViewFragments[2] = new SlideViewFragment();
                        slideViewFragments[2].setSlideTitle("Animal name");
                        slideViewFragments[2].setRandomLetter(animalRandomLetter);

                        fragment = slideViewFragments[2];
                        break;
                    case 3:
                        slideViewFragments[3] = new SlideViewFragment();
                        slideViewFragments[3].setSlideTitle("Country name");
                        slideViewFragments[3].setRandomLetter(countryRandomLetter);

                        fragment = slideViewFragments[3];
                        break;
                    case 4:
                        slideViewFragments[4] = new SlideViewFragment();
                        slideViewFragments[4].setSlideTitle("Vegetable name");
                        slideViewFragments[4].setRandomLetter(vegetableRandomLetter);

                        fragment = slideViewFragments[4];
                        break;
                    case 5:
                        slideViewFragments[5] = new SlideViewFragment();
                        slideViewFragments[5].setSlideTitle("Fruit name");
                        slideViewFragments[5].setRandomLetter(fruitRandomLetter);

                        fragment = slideViewFragments[5];
                        break;
                }
            } else{
                switch (position) {
                    case 0:
                        slideViewFragments[0] = new SlideViewFragment();
                        slideViewFragments[0].setSlideTitle("Male name");
                        slideViewFragments[0].setRandomLetter(randomLetter);

                        fragment = slideViewFragments[0];
                        break;
                    case 1:
                        slideViewFragments[1] = new SlideViewFragment();
                        slideViewFragments[1].setSlideTitle("Female name");
                        slideViewFragments[1].setRandomLetter(randomLetter);

                        fragment = slideViewFragments[1];
                        break;
                    case 2:
                        slideViewFragments[2] = new SlideViewFragment();
                        slideViewFragments[2].setSlideTitle("Animal name");
                        slideViewFragments[2].setRandomLetter(randomLetter);

                        fragment = slideViewFragments[2];
                        break;
                    case 3:
                        slideViewFragments[3] = new SlideViewFragment();
                        slideViewFragments[3].setSlideTitle("Country name");
                        slideViewFragments[3].setRandomLetter(randomLetter);

                        fragment = slideViewFragments[3];
                        break;
                    case 4:
                        slideViewFragments[4] = new SlideViewFragment();
                        slideViewFragments[4].setSlideTitle("Vegetable name");
                        slideViewFragments[4].setRandomLetter(randomLetter);

                        fragment = slideViewFragments[4];
                        break;
                    case 5:
                        slideViewFragments[5] = new SlideViewFragment();
                        slideViewFragments[5].setSlideTitle("Fruit name");
                        slideViewFragments[5].setRandomLetter(randomLetter);

                        fragment = slideViewFragments[5];
                        break;
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // 6 categories
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Stays null for positions outside 0 to 5.
            String title = null;

            switch (position) {
                case 0:
                    title = "Boy Correct Name";
                    break;
                case 1:
                    title = "Girl Correct Name";
                    break;
                case 2:
                    title = "Animal Correct Name";
                    break;
                case 3:
                    title = "Country Correct Name";
                    break;
                case 4:
                    title = "Vegetable Correct Name";
                    break;
                case 5:
                    title = "Fruit Correct Name";
                    break;
            }

            return title;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stopping the timer here keeps onFinish from calling correction() after the screen is
        // gone; onPause also runs when correction() starts the next activity.
        countDownTimer.cancel();    // if activity is paused, stop the timer

        finish();   // close the activity if it is put on background
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

        finish(); // close the activity
    }
}
