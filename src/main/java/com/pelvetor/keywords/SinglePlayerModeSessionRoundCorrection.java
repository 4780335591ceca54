/*
 * Grades one single-player round and shows the outcome as seven swipeable slides. onCreate reads
 * the round name, the random letters and the player's answers from the intent extras. correction()
 * then checks each of the six categories with a SinglePlayerSessionRoundCorrector, fills
 * per-category fields with the accepted or a substitute name and counts points into score. Those
 * fields are packed into a String array of letter/name/detail triples and a boolean array of
 * verdicts, whose fixed order SectionsPagerAdapter unpacks by index. The adapter fills a score
 * slide and one slide per category from the three nested fragment classes, each holding its data
 * in plain fields set before its view is created.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvetor.keywords.core.Base64CODEC;
import com.pelvetor.keywords.core.SessionScores;
import com.pelvetor.keywords.core.SinglePlayerSessionRoundCorrector;

/**
 * Needs the extras roundName and randomLetterEachWord, plus a <category>RandomLetter and a
 * <category>Name string for each of boy, girl, animal, country, vegetable and fruit. Each one is
 * cast and dereferenced without a check, so a missing extra throws during onCreate.
 */
public class SinglePlayerModeSessionRoundCorrection extends AppCompatActivity {
    /**
     * Built once in onCreate from values copied out of the fields below, so later changes to those
     * fields never reach the slides.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    private AdView mAdMobAdView;
    /**
     * Shown in the title, and also picks which SessionScores setter receives the score. It has to
     * equal one of the three strings compared at the end of correction(), trailing space included,
     * or the score is not stored.
     */
    private String roundName;
    /**
     * Chooses between the two branches of correction(). Both branches read the same extras and
     * apply the same scoring steps.
     */
    private boolean randomLetterEachWord;
    /**
     * The letter fields hold the extras as received. Checking uses only their lower-cased first
     * character, and the adapter's "no name" message shows the animal, country, vegetable and
     * fruit letters upper-cased.
     */
    private String boyRandomLetter;
    private String boyCorrectName;
    /**
     * Left null when the corrector returns null. The boy slide then uses the exclamation-mark
     * image and shows no meaning.
     */
    private String boyCorrectNameMeaning;
    private boolean boyCorrect;
    private String girlRandomLetter;
    private String girlCorrectName;
    private String girlCorrectNameMeaning;
    private boolean girlCorrect;

    private String animalRandomLetter;
    private String animalCorrectName;
    /**
     * Picture data in the string form that Base64CODEC.convertToBitmap takes. The other *Pic
     * fields work the same way, and null makes the slide show the free-point image instead.
     */
    private String animalCorrectNamePic;
    private boolean animalCorrect;

    private String countryRandomLetter;
    private String countryCorrectName;
    private String countryCorrectNamePic;
    private boolean countryCorrect;

    private String vegetableRandomLetter;
    private String vegetableCorrectName;
    private String vegetableCorrectNamePic;
    private boolean vegetableCorrect;

    private String fruitRandomLetter;
    private String fruitCorrectName;
    private String fruitCorrectNamePic;
    private boolean fruitCorrect;
    /**
     * Used only inside correction() and closed there, once every name and picture has been read
     * from it.
     */
    private SinglePlayerSessionRoundCorrector roundCorrector;
    /**
     * One point per accepted answer, plus one when the country letter is x and one when the
     * vegetable letter is x, so it ranges from 0 to 8. It starts at 0 and correction() is its only
     * writer.
     */
    private int score=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_player_mode_session_round_correction);
        // The banner loads on its own and does not affect the grading below.
        mAdMobAdView = (AdView) findViewById(R.id.admob_adview);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobAdView.loadAd(adRequest);
        // getExtras() is dereferenced directly, so starting this activity without extras throws
        // here.
        roundName = (String)getIntent().getExtras().get("roundName");
        // Casting the boxed extra to boolean unboxes it, so a missing key fails with a
        // NullPointerException.
        randomLetterEachWord = (boolean) getIntent().getExtras().get("randomLetterEachWord");

        // With roundName "FIRST ROUND " the title becomes "FIRST ROUND CORRECTION". The trailing
        // space in the round name is the only separator.
        this.setTitle(roundName+"CORRECTION");
        // Must run before the arrays below, because they read the fields and score that it sets.
        correction();

        // Six triples in the order boy, girl, animal, country, vegetable, fruit. Each triple is
        // letter, name, then meaning (for boy and girl) or picture (for the others), and indexes 0
        // to 17 must match the adapter constructor.
        String[] args = {
                boyRandomLetter,
                boyCorrectName,
                boyCorrectNameMeaning,
                girlRandomLetter,
                girlCorrectName,
                girlCorrectNameMeaning,
                animalRandomLetter,
                animalCorrectName,
                animalCorrectNamePic,
                countryRandomLetter,
                countryCorrectName,
                countryCorrectNamePic,
                vegetableRandomLetter,
                vegetableCorrectName,
                vegetableCorrectNamePic,
                fruitRandomLetter,
                fruitCorrectName,
                fruitCorrectNamePic
        };
        // Verdicts in the same category order as the triples, read back as corrects[0] to
        // corrects[5].
        boolean[] corrects = {
                boyCorrect,
                girlCorrect,
                animalCorrect,
                countryCorrect,
                vegetableCorrect,
                fruitCorrect
        };
        // score is passed by value, so this is the final round score that the result slide grades.
        mSectionsPagerAdapter = new SectionsPagerAdapter(
                corrects,
                args,
                score,
                getSupportFragmentManager()
        );
        // The id containerr is spelled as the layout defines it.
        mViewPager =  (ViewPager) findViewById(R.id.containerr);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    private void correction() {
        // Given this activity and the app's private files directory path, from which it presumably
        // loads its name data.
        roundCorrector = new SinglePlayerSessionRoundCorrector(
                this,
                getFilesDir().getAbsolutePath()
        );
        // Each brace block below handles one category in the same way. It stores the letter,
        // checks the answer, then takes either the matched name and detail or a random substitute,
        // and sets the verdict.
        if (randomLetterEachWord) {
            {boyRandomLetter = (String) getIntent().getExtras().get("boyRandomLetter");
                // Both the letter and the answer are lower-cased before the check, so a letter "B"
                // with the answer "Bob" is checked as 'b' and "bob". An empty letter string makes
                // charAt(0) throw.
                if (roundCorrector.checkBoyName(boyRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("boyName")).toLowerCase())) {

                    // These getters are read only after a successful check, so they give back what
                    // that check matched.
                    boyCorrectName = roundCorrector.getBoyCorrectName();
                    boyCorrectNameMeaning = roundCorrector.getBoyCorrectNameMeaning();
                    boyCorrect = true;
                    // The point goes to score only inside the accepted branch, so a rejected
                    // answer adds nothing.
                    score++;
                } else {
                    // When the check fails, a random valid name and its meaning are shown instead.
                    // Its slide gets the "Random correct" title.
                    boyCorrectName = roundCorrector.getRandomBoyCorrectName();
                    boyCorrectNameMeaning = roundCorrector.getRandomBoyCorrectNameMeaning();
                    boyCorrect = false;
                }}

            {
                girlRandomLetter = (String) getIntent().getExtras().get("girlRandomLetter");
                if (roundCorrector.checkGirlName(girlRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("girlName")).toLowerCase())) {

                    girlCorrectName = roundCorrector.getGirlCorrectName();
                    girlCorrectNameMeaning = roundCorrector.getGirlCorrectNameMeaning();
                    girlCorrect = true;
                    score++;
                } else {
                    girlCorrectName = roundCorrector.getRandomGirlCorrectName();
                    girlCorrectNameMeaning = roundCorrector.getRandomGirlCorrectNameMeaning();
                    girlCorrect = false;
                }
            }

            {
                // The animal check follows the boy and girl pattern, but keeps a picture string
                // instead of a meaning.
                animalRandomLetter = (String) getIntent().getExtras().get("animalRandomLetter");
                if (roundCorrector.checkAnimalName(animalRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("animalName")).toLowerCase())) {

                    animalCorrectName = roundCorrector.getAnimalCorrectName();
                    animalCorrectNamePic = roundCorrector.getAnimalCorrectNamePic();
                    score++;
                    animalCorrect = true;
                } else {
                    animalCorrectName = roundCorrector.getRandomAnimalCorrectName();
                    animalCorrectNamePic = roundCorrector.getRandomAnimalCorrectNamePic();
                    animalCorrect = false;
                }
            }

            {
                countryRandomLetter = (String) getIntent().getExtras().get("countryRandomLetter");
                // The bonus for letter x is given before and apart from the check. Letter "X" with
                // a rejected country answer gives 1 point, and with an accepted one gives 2.
                if (countryRandomLetter.toLowerCase().equals("x")){
                    score++;
                }
                // The check always runs, even after the x bonus, so the verdict and slide data are
                // still filled in.
                if (roundCorrector.checkCountryName(countryRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("countryName")).toLowerCase())) {

                    countryCorrectName = roundCorrector.getCountryCorrectName();
                    countryCorrectNamePic = roundCorrector.getCountryCorrectNamePic();
                    countryCorrect = true;
                    score++;
                } else {
                    countryCorrectName = roundCorrector.getRandomCountryCorrectName();
                    countryCorrectNamePic = roundCorrector.getRandomCountryCorrectNamePic();
                    countryCorrect = false;
                }
            }

            {
                vegetableRandomLetter = (String) getIntent().getExtras().get("vegetableRandomLetter");
                // Same x bonus as for country. With both letters x and all six answers accepted,
                // score reaches 8.
                if (vegetableRandomLetter.toLowerCase().equals("x")){
                    score++;
                }
                if (roundCorrector.checkVegetableName(vegetableRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("vegetableName")).toLowerCase())) {

                    vegetableCorrectName = roundCorrector.getVegetableCorrectName();
                    vegetableCorrectNamePic = roundCorrector.getVegetableCorrectNamePic();
                    vegetableCorrect = true;
                    score++;
                } else {
                    vegetableCorrectName = roundCorrector.getRandomVegetableCorrectName();
                    vegetableCorrectNamePic = roundCorrector.getRandomVegetableCorrectNamePic();
                    vegetableCorrect = false;
                }
            }

            {
                // Fruit has no x bonus, unlike country and vegetable.
                fruitRandomLetter = (String) getIntent().getExtras().get("fruitRandomLetter");
                if (roundCorrector.checkFruitName(fruitRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("fruitName")).toLowerCase())) {

                    fruitCorrectName = roundCorrector.getFruitCorrectName();
                    fruitCorrectNamePic = roundCorrector.getFruitCorrectNamePic();
                    fruitCorrect = true;
                    score++;
                } else {
                    fruitCorrectName = roundCorrector.getRandomFruitCorrectName();
                    fruitCorrectNamePic = roundCorrector.getRandomFruitCorrectNamePic();
                    fruitCorrect = false;
                }
            }

        } else {
            {
                // This branch repeats the same per-category steps; only the order of some
                // assignments inside each block differs.
                boyRandomLetter = (String) getIntent().getExtras().get("boyRandomLetter");
                if (roundCorrector.checkBoyName(boyRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("boyName")).toLowerCase())) {

                    boyCorrectName = roundCorrector.getBoyCorrectName();
                    boyCorrectNameMeaning = roundCorrector.getBoyCorrectNameMeaning();
                    boyCorrect = true;
                    score++;
                } else {
                    boyCorrectName = roundCorrector.getRandomBoyCorrectName();
                    boyCorrectNameMeaning = roundCorrector.getRandomBoyCorrectNameMeaning();
                    boyCorrect = false;
                }
            }

            {
                girlRandomLetter = (String) getIntent().getExtras().get("girlRandomLetter");
                if (roundCorrector.checkGirlName(girlRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("girlName")).toLowerCase())) {
                    girlCorrect = true;
                    girlCorrectName = roundCorrector.getGirlCorrectName();
                    girlCorrectNameMeaning = roundCorrector.getGirlCorrectNameMeaning();
                    score++;
                } else {
                    girlCorrect = false;
                    girlCorrectName = roundCorrector.getRandomGirlCorrectName();
                    girlCorrectNameMeaning = roundCorrector.getRandomGirlCorrectNameMeaning();
                }
            }


            {
                animalRandomLetter = (String) getIntent().getExtras().get("animalRandomLetter");
                if (roundCorrector.checkAnimalName(animalRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("animalName")).toLowerCase())) {
                    animalCorrect = true;
                    animalCorrectName = roundCorrector.getAnimalCorrectName();
                    animalCorrectNamePic = roundCorrector.getAnimalCorrectNamePic();
                    score++;
                } else {
                    animalCorrect = false;
                    animalCorrectName = roundCorrector.getRandomAnimalCorrectName();
                    animalCorrectNamePic = roundCorrector.getRandomAnimalCorrectNamePic();
                }
            }

            {
                countryRandomLetter = (String) getIntent().getExtras().get("countryRandomLetter");
                if (countryRandomLetter.toLowerCase().equals("x")){
                    score++;
                }
                if (roundCorrector.checkCountryName(countryRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("countryName")).toLowerCase())) {
                    countryCorrect = true;
                    countryCorrectName = roundCorrector.getCountryCorrectName();
                    countryCorrectNamePic = roundCorrector.getCountryCorrectNamePic();
                    score++;
                } else {
                    countryCorrect = false;
                    countryCorrectName = roundCorrector.getRandomCountryCorrectName();
                    countryCorrectNamePic = roundCorrector.getRandomCountryCorrectNamePic();
                }
            }

            {
                vegetableRandomLetter = (String) getIntent().getExtras().get("vegetableRandomLetter");
                if (vegetableRandomLetter.toLowerCase().equals("x")){
                    score++;
                }
                if (roundCorrector.checkVegetableName(vegetableRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("vegetableName")).toLowerCase())) {

                    vegetableCorrectName = roundCorrector.getVegetableCorrectName();
                    vegetableCorrectNamePic = roundCorrector.getVegetableCorrectNamePic();
                    vegetableCorrect = true;
                    score++;
                } else {
                    vegetableCorrect = false;
                    vegetableCorrectName = roundCorrector.getRandomVegetableCorrectName();
                    vegetableCorrectNamePic = roundCorrector.getRandomVegetableCorrectNamePic();
                }
            }

            {
                fruitRandomLetter = (String) getIntent().getExtras().get("fruitRandomLetter");
                if (roundCorrector.checkFruitName(fruitRandomLetter.toLowerCase().charAt(0), ((String) getIntent().getExtras().get("fruitName")).toLowerCase())) {

                    fruitCorrectName = roundCorrector.getFruitCorrectName();
                    fruitCorrectNamePic = roundCorrector.getFruitCorrectNamePic();
                    score++;
                    fruitCorrect = true;
                } else {
                    fruitCorrect = false;
                    fruitCorrectName = roundCorrector.getRandomFruitCorrectName();
                    fruitCorrectNamePic = roundCorrector.getRandomFruitCorrectNamePic();
                }

            }}
        // Called once every name and picture has been copied into the fields above.
        roundCorrector.close();

        // At most one of these three comparisons can match. Any other round name leaves every
        // SessionScores round score as it was.
        if (roundName.equals("FIRST ROUND ")){
            SessionScores.setFirstRoundScore(score);
        }

        if (roundName.equals("SECOND ROUND ")){
            SessionScores.setSecondRoundScore(score);
        }

        if (roundName.equals("THIRD ROUND ")){
            SessionScores.setThirdRoundScore(score);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with the back button ends the activity, so the grading is not kept for a return
        // visit.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        // Finishing on every stop means that switching away from the app also discards this
        // screen, and coming back never shows a stale correction.
        super.onStop();
        finish();
    }


    /**
     * Serves seven pages: position 0 grades the score, and positions 1 to 6 show the boy, girl,
     * animal, country, vegetable and fruit answers in that order.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Set only by the firstLetter constructor. getItem does not read it.
         */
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
         * The round score used to pick the result slide's image and texts.
         */
        private int score;

        /**
         * Letters for the "no name begins with letter" message. Only the animal, country,
         * vegetable and fruit letters are read in getItem.
         */
        private String boyCorrectNameLetter;
        private String girlCorrectNameLetter;
        private String animalCorrectNameLetter;
        private String countryCorrectNameLetter;
        private String vegetableCorrectNameLetter;
        private String fruitCorrectNameLetter;

        private boolean boyCorrect;
        private boolean girlCorrect;
        private boolean animalCorrect;
        private boolean countryCorrect;
        private boolean vegetableCorrect;
        private boolean fruitCorrect;

        /**
         * Leaves every field null or false, so every category slide would get a "Random correct"
         * title.
         */
        private SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Unpacks the arrays by fixed index, so both arrays must have at least 18 and 6 entries in
         * the order built in onCreate. Shorter arrays throw ArrayIndexOutOfBoundsException.
         */
        public SectionsPagerAdapter(
                boolean[] corrects,
                String[] args,
                int score,
                FragmentManager fm
        ) {
            super(fm);

            boyCorrectNameLetter = args[0];
            boyCorrectName = args[1];
            boyCorrectNameMeaning = args[2];
            girlCorrectNameLetter = args[3];
            girlCorrectName = args[4];
            girlCorrectNameMeaning = args[5];
            animalCorrectNameLetter = args[6];
            animalCorrectName = args[7];
            animalCorrectNamePic = args[8];
            countryCorrectNameLetter = args[9];
            countryCorrectName = args[10];
            countryCorrectNamePic = args[11];
            vegetableCorrectNameLetter = args[12];
            vegetableCorrectName = args[13];
            vegetableCorrectNamePic = args[14];
            fruitCorrectNameLetter = args[15];
            fruitCorrectName = args[16];
            fruitCorrectNamePic = args[17];

            boyCorrect = corrects[0];
            girlCorrect = corrects[1];
            animalCorrect = corrects[2];
            countryCorrect = corrects[3];
            vegetableCorrect = corrects[4];
            fruitCorrect = corrects[5];
            this.score = score;
        }

        /**
         * Takes 12 entries as name/detail pairs, with no letters and no verdicts. The letter
         * fields stay null and the flags stay false, so a null picture here gives the text
         * "…letter NULL !".
         */
        public SectionsPagerAdapter(
                String firstLetter,
                String[] args,
                int score,
                FragmentManager fm
        ) {
            super(fm);
            randomLetter = firstLetter;
            boyCorrectName = args[0];
            boyCorrectNameMeaning = args[1];
            girlCorrectName = args[2];
            girlCorrectNameMeaning = args[3];

            animalCorrectName = args[4];
            animalCorrectNamePic = args[5];

            countryCorrectName = args[6];
            countryCorrectNamePic = args[7];

            vegetableCorrectName = args[8];
            vegetableCorrectNamePic = args[9];

            fruitCorrectName = args[10];
            fruitCorrectNamePic = args[11];

            this.score = score;
        }

        @Override
        public Fragment getItem(int position) {
            // All three fragments are created on every call and only the one for this position is
            // filled in. The other two are discarded.
            BoyGirlNameFragment boyGirlNameFragment = new BoyGirlNameFragment();
            OtherNamesFragment otherNamesFragment = new OtherNamesFragment();
            ResultFragment resultFragment = new ResultFragment();

            // The first switch sets up the fragment for this position, and the second switch below
            // picks which fragment to return.
            switch (position) {
                case 0:
                    // Example: boy accepted, girl rejected, animal accepted, country letter X with
                    // an accepted answer, vegetable rejected and fruit accepted gives 1+0+1+2+0+1
                    // = 5, so the r5 image and "GOOD !" are shown.
                    resultFragment.setSlideTitle("Your Score :");

                    // Score 0 gets its own slide. The inner switch maps 1 to 6, and a score past
                    // 6 (the X rule's extra points) gets the slide of 6.
                    if (score == 0) {
                        resultFragment.setImageResource(R.drawable.r0);
                        resultFragment.setMarkName("VERY BAD !");
                        resultFragment.setSuggestion("You could try again " + "..."+ "");
                    } else {
                        switch (Math.min(score, 6)) {
                            case 1: {
                                resultFragment.setImageResource(R.drawable.r1);
                                resultFragment.setMarkName("BAD !");
                                resultFragment.setSuggestion("You could try again " + "..."+ "");
                            }
                            break;

                            case 2: {
                                resultFragment.setImageResource(R.drawable.r2);
                                resultFragment.setMarkName("NOT VERY BAD ...");
                                resultFragment.setSuggestion("You could try again " + "..."+ "");
                            }
                            break;

                            case 3: {
                                resultFragment.setImageResource(R.drawable.r3);
                                resultFragment.setMarkName("NOT BAD !");
                                resultFragment.setSuggestion("You could try again " + "..."+ "");
                            }
                            break;

                            case 4: {
                                resultFragment.setImageResource(R.drawable.r4);
                                resultFragment.setMarkName("GOOD !");
                                resultFragment.setSuggestion("Good job " + "...");
                            }
                            break;

                            case 5: {
                                resultFragment.setImageResource(R.drawable.r5);
                                resultFragment.setMarkName("GOOD !");
                                resultFragment.setSuggestion("Good job " + "...");
                            }
                            break;

                            case 6: {
                                resultFragment.setImageResource(R.drawable.r6);
                                resultFragment.setMarkName("EXCELLENT !");
                                resultFragment.setSuggestion("VERY GOOD JOB !");
                            }
                            break;
                        }
                    }
                    break;

                case 1: {
                    {
                        // The verdict only changes the title text and, through setCorrect, the
                        // colour of the title bar.
                        if (boyCorrect) {
                            boyGirlNameFragment.setSlideTitle("Correct male name");
                        }
                        else {
                            boyGirlNameFragment.setSlideTitle("Random correct male name");
                        }

                        boyGirlNameFragment.setCorrect(boyCorrect);

                        // A null meaning switches to the exclamation-mark image, and the meaning
                        // view is left empty. The name is shown in both cases.
                        if (boyCorrectNameMeaning != null) {
                            boyGirlNameFragment.setImageResource(R.drawable.boy);
                            boyGirlNameFragment.setBoyGirlName(boyCorrectName);
                            boyGirlNameFragment.setBoyGirlNameMeaning(boyCorrectNameMeaning);
                        } else {
                            boyGirlNameFragment.setImageResource(R.drawable.exclamationmark);
                            boyGirlNameFragment.setBoyGirlName(boyCorrectName);
                        }

                    }
                }
                break;

                case 2: {
                    {

                        if (girlCorrect) {
                            boyGirlNameFragment.setSlideTitle("Correct female name");
                        }
                        else {
                            boyGirlNameFragment.setSlideTitle("Random correct female name");
                        }

                        boyGirlNameFragment.setCorrect(girlCorrect);

                        // Same rule as the boy slide, using the girl image when a meaning exists.
                        if (girlCorrectNameMeaning != null) {
                            boyGirlNameFragment.setImageResource(R.drawable.girl);
                            boyGirlNameFragment.setBoyGirlName(girlCorrectName);
                            boyGirlNameFragment.setBoyGirlNameMeaning(girlCorrectNameMeaning);
                        } else {
                            boyGirlNameFragment.setImageResource(R.drawable.exclamationmark);
                            boyGirlNameFragment.setBoyGirlName(girlCorrectName);
                        }

                    }
                }
                break;

                case 3: {
                    {

                        if (animalCorrect) {
                            otherNamesFragment.setSlideTitle("Correct animal name");
                        }
                        else {
                            otherNamesFragment.setSlideTitle("Random correct animal name");
                        }

                        otherNamesFragment.setCorrect(animalCorrect);
                        // A picture decides between showing the name with its image and the "no
                        // name" message. In the second case the fragment itself falls back to the
                        // free-point image.
                        if (animalCorrectNamePic != null) {
                            otherNamesFragment.setOtherName(animalCorrectName);
                            otherNamesFragment.setOtherNamePic(animalCorrectNamePic);
                        } else {
                            // Concatenating with "" turns a null letter into "null" before
                            // toUpperCase, so a null letter gives "NULL" instead of throwing.
                            otherNamesFragment.setNoOtherName("Sorry, no name begins with letter " + ("" + animalCorrectNameLetter).toUpperCase() + " !");
                        }
                    }
                }
                break;

                case 4: {
                    {
                        if (countryCorrect) {
                            otherNamesFragment.setSlideTitle("Correct country name");
                        }
                        else {
                            otherNamesFragment.setSlideTitle("Random correct country name");
                        }

                        otherNamesFragment.setCorrect(countryCorrect);
                        if (countryCorrectNamePic != null) {
                            otherNamesFragment.setOtherName(countryCorrectName);
                            otherNamesFragment.setOtherNamePic(countryCorrectNamePic);
                        } else {
                            otherNamesFragment.setNoOtherName("Sorry, no name begins with letter " + ("" + countryCorrectNameLetter).toUpperCase() + " !");
                        }
                    }
                }
                break;

                case 5: {
                    {
                        if (vegetableCorrect) {
                            otherNamesFragment.setSlideTitle("Correct vegetable name");
                        }
                        else {
                            otherNamesFragment.setSlideTitle("Random correct vegetable name");
                        }

                        otherNamesFragment.setCorrect(vegetableCorrect);
                        if (vegetableCorrectNamePic != null) {
                            otherNamesFragment.setOtherName(vegetableCorrectName);
                            otherNamesFragment.setOtherNamePic(vegetableCorrectNamePic);
                        } else {
                            otherNamesFragment.setNoOtherName("Sorry, no name begins with letter " + ("" + vegetableCorrectNameLetter).toUpperCase() + " !");
                        }
                    }
                }
                break;

                case 6: {
                    {
                        if (fruitCorrect) {
                            otherNamesFragment.setSlideTitle("Correct fruit name");
                        }
                        else {
                            otherNamesFragment.setSlideTitle("Random correct fruit name");
                        }

                        otherNamesFragment.setCorrect(fruitCorrect);
                        if (fruitCorrectNamePic != null) {
                            otherNamesFragment.setOtherName(fruitCorrectName);
                            otherNamesFragment.setOtherNamePic(fruitCorrectNamePic);
                        } else {
                            otherNamesFragment.setNoOtherName("Sorry, no name begins with letter " + ("" + fruitCorrectNameLetter).toUpperCase() + " !");
                        }
                    }
                }
                break;

            }

            // Positions 1 and 2 share the name fragment type. Every position other than 0, 1 and 2
            // falls through to the other-names fragment.
            switch (position){
                case 0:
                    return resultFragment;
                case 1:
                    return boyGirlNameFragment;
                case 2:
                    return boyGirlNameFragment;
            }
            return otherNamesFragment;
        }

        @Override
        public int getCount() {
            // Must stay in step with the positions handled in getItem and getPageTitle, which
            // cover 0 to 6.
            return 7;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Your Score";
                case 1:
                    return "Boy Correct Name";
                case 2:
                    return "Girl Correct Name";
                case 3:
                    return "Animal Correct Name";
                case 4:
                    return "Country Correct Name";
                case 5:
                    return "Vegetable Correct Name";
                case 6:
                    return "Fruit Correct Name";
            }
            // Reached only for positions outside 0 to 6, which getCount never produces.
            return null;
        }
    }

    /**
     * Shows one boy or girl name slide. Its state lives only in fields set by the adapter, so a
     * copy recreated through the no-argument constructor would show the defaults.
     */
    public static class BoyGirlNameFragment extends Fragment {
        private String boyGirlName;
        private String boyGirlNameMeaning;
        private int imageResource;
        private String slideTitle;
        private boolean correct = false;

        public BoyGirlNameFragment() {
            super();
        }

        public void setSlideTitle(String slideTitle) {
            this.slideTitle = slideTitle;
        }

        /**
         * Private, yet the adapter can call it because nested classes of one top-level class share
         * access to private members.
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

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view itself.
            View rootView = inflater.inflate(R.layout.fragment_boy_girl_name_single_mode_session_round_correction, container, false);

            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.slideTitleBackground);

            // The title bar takes the first colour for an accepted answer and the second for a
            // rejected one.
            if (correct){
                layout.setBackgroundColor(Color.parseColor("#95d14f"));
            }
            else {
                layout.setBackgroundColor(Color.parseColor("#3F51B5"));
            }

            // When no image was set, the field is 0 and is passed through as the resource id.
            imageView.setImageResource(imageResource);
            TextView boyName = (TextView) rootView.findViewById(R.id.boyGirlName);
            boyName.setText(boyGirlName);
            TextView boyNameMeaning = (TextView) rootView.findViewById(R.id.boyGirlNameMeaning);
            // With no meaning set, null is passed here and the view shows no text.
            boyNameMeaning.setText(boyGirlNameMeaning);
            TextView textView = (TextView) rootView.findViewById(R.id.slideTitle);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText(slideTitle);
            return rootView;
        }
    }

    /**
     * Shows one animal, country, vegetable or fruit slide. When no picture is set it shows the
     * free-point image and text together with the "no name" message.
     */
    public static class OtherNamesFragment extends Fragment {
        private String otherName;
        private String noOtherName;
        private String otherNamePic;
        private String slideTitle;
        /**
         * Each fragment creates its own codec, which is used only to turn the picture string into
         * a bitmap.
         */
        private Base64CODEC base64CODEC = new Base64CODEC();
        private boolean correct = false;

        public OtherNamesFragment() {

            super();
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
        public void setCorrect(boolean correct) {
            this.correct = correct;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_animal_vegetable_fruit_country_name_single_mode_session_round_correction, container, false);

            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);

            LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.slideTitleBackground);

            if (correct){
                layout.setBackgroundColor(Color.parseColor("#95d14f"));
            }
            else {
                layout.setBackgroundColor(Color.parseColor("#3F51B5"));
            }
            TextView otherName = (TextView) rootView.findViewById(R.id.otherName);
            // The picture alone picks the mode. A name without a picture is never shown, because
            // the name text is replaced by "Point for free !".
            if (otherNamePic != null) {
                imageView.setImageBitmap(base64CODEC.convertToBitmap(otherNamePic));
                otherName.setText(this.otherName);
            } else {
                imageView.setImageResource(R.drawable.onepoint);
                otherName.setText("Point for free !");
            }

            TextView textView = (TextView) rootView.findViewById(R.id.slideTitle);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setText(slideTitle);

            // noOtherName stays null when a picture exists, so this view is empty on normal
            // slides.
            TextView textView1 = (TextView) rootView.findViewById(R.id.NoOtherName);
            textView1.setText(noOtherName);
            return rootView;
        }
    }

    /**
     * Shows the score slide with the image, mark and suggestion that the adapter chose from the
     * score.
     */
    public static class ResultFragment extends Fragment {
        private int imageResource;
        private String markName;
        private String suggestion;

        private String slideTitle;

        public ResultFragment() {

            super();
        }

        public void setSlideTitle(String slideTitle) {
            this.slideTitle = slideTitle;
        }

        /**
         * Private like its counterpart in the name fragment, and called by the adapter through
         * nested-class access.
         */
        private void setImageResource(int imageResource) {
            this.imageResource = imageResource;
        }

        public void setMarkName(String markName) {
            this.markName = markName;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_result_single_mode_session_round_correction, container, false);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
            imageView.setImageResource(imageResource);
            // The mark text is written to the view whose id is boyGirlName in the result layout.
            TextView boyName = (TextView) rootView.findViewById(R.id.boyGirlName);
            TextView suggestion = (TextView) rootView.findViewById(R.id.suggestion);
            suggestion.setText(this.suggestion);
            boyName.setText(markName);
            TextView textView = (TextView) rootView.findViewById(R.id.slideTitle);
            textView.setText(slideTitle);
            return rootView;
        }
    }
}
