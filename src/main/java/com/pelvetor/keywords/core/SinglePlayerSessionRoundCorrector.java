package com.pelvetor.keywords.core;

import android.content.Context;
import android.database.Cursor;

import com.pelvetor.keywords.data.MyDB;

import java.util.Random;

/**
* A session round corrector specialized for single player mode. It checks the typed answers against the words
* DB (see each <code>check...()</code> method for details).
*/
public class SinglePlayerSessionRoundCorrector {
	/**
	* The corrections retrieved from the DB when the typed values were found. They keep their previous values 
	* otherwise.
	*/
	private static String 
		boyCorrectName,boyCorrectNameMeaning,
		girlCorrectName,girlCorrectNameMeaning,
		animalCorrectName,animalCorrectNamePic,
		countryCorrectName,countryCorrectNamePic,
		vegetableCorrectName,vegetableCorrectNamePic,
		fruitCorrectName,fruitCorrectNamePic;

	/**
	* Words randomly selected among those beginning by the current letter, or a message when there is none.
	*/
	private static String 
		randomBoyCorrectName,randomBoyCorrectNameMeaning,
		randomGirlCorrectName,randomGirlCorrectNameMeaning,
		randomAnimalCorrectName,randomAnimalCorrectNamePic,
		randomCountryCorrectName,randomCountryCorrectNamePic,
		randomVegetableCorrectName,randomVegetableCorrectNamePic,
		randomFruitCorrectName,randomFruitCorrectNamePic;

	/**
	 * The result fields above are static, so all corrector instances share them. A check on one
	 * instance changes what the getters of any other return. This DB handle belongs to one
	 * instance, is opened by the constructor and closed by close().
	 */
	private MyDB dba;
	
	/**
	 * @return The boy name retrieved from the DB by the last successful call to <code>checkBoyName()</code>.
	 */
	public String getBoyCorrectName() {
		// Null until some checkBoyName() call, on any instance, has matched, since static String
		// fields start as null.
		return boyCorrectName;
	}

	/**
	 * @return The meaning of the boy name retrieved from the DB by the last successful call to 
	 * <code>checkBoyName()</code>.
	 */
	public String getBoyCorrectNameMeaning() {
		return boyCorrectNameMeaning;
	}
	
	/**
	 * @return The girl name retrieved from the DB by the last successful call to <code>checkGirlName()</code>.
	 */
	public String getGirlCorrectName() {
		return girlCorrectName;
	}
	
	/**
	 * @return The meaning of the girl name retrieved from the DB by the last successful call to 
	 * <code>checkGirlName()</code>.
	 */
	public String getGirlCorrectNameMeaning() {
		return girlCorrectNameMeaning;
	}

	/**
	 * @return The animal name retrieved from the DB by the last successful call to <code>checkAnimalName()</code>.
	 */
	public String getAnimalCorrectName() {
		return animalCorrectName;
	}
	
	/**
	 * @return The name of the file representing the picture of the animal retrieved from the DB by the last 
	 * successful call to <code>checkAnimalName()</code>.
	 */
	public String getAnimalCorrectNamePic() {
		return animalCorrectNamePic;
	}
	
	/**
	 * @return The country name retrieved from the DB by the last successful call to <code>checkCountryName()</code>.
	 */
	public String getCountryCorrectName() {
		return countryCorrectName;
	}
	
	/**
	 * @return The name of the file representing the country's flag retrieved from the DB by the last successful 
	 * call to <code>checkCountryName()</code>.
	 */
	public String getCountryCorrectNamePic() {
		return countryCorrectNamePic;
	}
	
	/**
	 * @return The vegetable name retrieved from the DB by the last successful call to 
	 * <code>checkVegetableName()</code>.
	 */
	public String getVegetableCorrectName() {
		return vegetableCorrectName;
	}

	/**
	 * @return The name of the file representing the vegetable's picture retrieved from the DB by the last 
	 * successful call to <code>checkVegetableName()</code>.
	 */
	public String getVegetableCorrectNamePic() {
		return vegetableCorrectNamePic;
	}
	
	/**
	 * @return The fruit name retrieved from the DB by the last successful call to <code>checkFruitName()</code>.
	 */
	public String getFruitCorrectName() {
		return fruitCorrectName;
	}
	
	/**
	 * @return The name of the file representing the fruit's picture retrieved from the DB by the last successful 
	 * call to <code>checkFruitName()</code>.
	 */
	public String getFruitCorrectNamePic() {
		return fruitCorrectNamePic;
	}
	
	/**
	 * @return A randomly selected boy name from words beginning by the correct letter retrieved from the DB.
	 */
	public String getRandomBoyCorrectName() {
		// Null until checkBoyName() has run at least once. After a lookup that finds no names for
		// the letter, it is the empty string and the apology is in the meaning.
		return randomBoyCorrectName;
	}
	
	/**
	 * @return The corresponding meaning for the randomly selected word returned by <code>getRandomBoyCorrectName()
	 * </code> retrieved from the DB.
	 */
	public String getRandomBoyCorrectNameMeaning() {
		return randomBoyCorrectNameMeaning;
	}
	
	/**
	 * @return A randomly selected girl name from words beginning by the correct letter retrieved from the DB.
	 */
	public String getRandomGirlCorrectName() {
		return randomGirlCorrectName;
	}
	
	/**
	 * @return The corresponding meaning for the randomly selected word returned by <code>getRandomGirlCorrectName()
	 * </code> retrieved from the DB.
	 */
	public String getRandomGirlCorrectNameMeaning() {
		return randomGirlCorrectNameMeaning;
	}
	
	/**
	 * @return A randomly selected animal name from words beginning by the correct letter retrieved from the DB.
	 */
	public String getRandomAnimalCorrectName() {
		return randomAnimalCorrectName;
	}

	/**
	 * @return The corresponding picture name for the randomly selected word returned by <code>getRandomAnimalCorrectName()
	 * </code> retrieved from the DB.
	 */
	public String getRandomAnimalCorrectNamePic() {
		// Null when the last checkAnimalName() found no animal for its letter. In that case the
		// name getter holds the apology text instead.
		return randomAnimalCorrectNamePic;
	}
	
	/**
	 * @return A randomly selected country name from words beginning by the correct letter retrieved from the DB.
	 */
	public String getRandomCountryCorrectName() {
		return randomCountryCorrectName;
	}
	
	/**
	 * @return The corresponding flag's name for the randomly selected word returned by <code>getRandomCountryCorrectName()
	 * </code> retrieved from the DB.
	 */
	public String getRandomCountryCorrectNamePic() {
		return randomCountryCorrectNamePic;
	}
	
	/**
	 * @return A randomly selected vegetable name from words beginning by the correct letter retrieved from the DB.
	 */
	public String getRandomVegetableCorrectName() {
		return randomVegetableCorrectName;
	}
	
	/**
	 * @return The corresponding picture name for the randomly selected word returned by <code>getRandomVegetableCorrectName()
	 * </code> retrieved from the DB.
	 */
	public String getRandomVegetableCorrectNamePic() {
		return randomVegetableCorrectNamePic;
	}
	
	/**
	 * @return A randomly selected fruit name from words beginning by the correct letter retrieved from the DB.
	 */
	public String getRandomFruitCorrectName() {
		return randomFruitCorrectName;
	}
	
	/**
	 * @return The corresponding picture name for the randomly selected word returned by <code>getRandomFruitCorrectName()
	 * </code> retrieved from the DB.
	 */
	public String getRandomFruitCorrectNamePic() {
		return randomFruitCorrectNamePic;
	}

	/**
	 * Creates a new corrector specialized for the single player mode and opens the words DB.
	 * @param context				the context of the calling class.
	 * @param pathToSaveDBFile		the path to save the wordsDB.
	 */
	public SinglePlayerSessionRoundCorrector(Context context, String pathToSaveDBFile) {
		// The DB is opened here, before any check method can run. Every check...() queries through
		// this handle.
		dba = new MyDB(context, pathToSaveDBFile);
		dba.open();
	}
	
	/**
	 * Closes the words DB opened by the constructor; no check method may run after it.
	 */
	public void close() {
		dba.close();
	}
	
	/**
	 * @return The score of the current round; always 0.
	 */
	public int computeRoundScore() {
		return 0;
	}
	
	/**
	 * Looks among the boy names beginning by <code>currentLetter</code> in the wordsDB file for one equal (ignoring
	 * case) to <code>myBoyName</code>, and picks a random one of them as well. Failure generally occurs when the word
	 * represented by <code>myBoyName</code> does not exist in the wordsDB file.
	 * @param currentLetter	the correct letter for the current round.
	 * @param myBoyName		the boy name to look for in the wordsDB file
	 * @return				true if the word represented by <code>myBoyName</code> was retrieved, false otherwise.
	 */
	public boolean checkBoyName(char currentLetter, String myBoyName) {
		// The cursor holds every boy name for the letter. Column 0 is the name and column 1 is its
		// meaning.
		Cursor cursor = dba.allPossibleBoyNames(currentLetter);
		int N = cursor.getCount();

		// With no candidates, the random pick gets an empty name and the apology goes in the
		// meaning. The method then falls through to return false.
		if(N == 0) {
			randomBoyCorrectName = "";
			randomBoyCorrectNameMeaning = "Sorry, no male name begins by this letter !";
		}
		
		// A single row is both the random pick and the only candidate to compare. If it does not
		// match, the N >= 2 block below is skipped and false is returned.
		if(N == 1) {
			cursor.moveToFirst();
			randomBoyCorrectName = cursor.getString(0);
			randomBoyCorrectNameMeaning = cursor.getString(1);
			
			// equalsIgnoreCase returns false for a null argument, so a null answer is never
			// accepted.
			if(cursor.getString(0).equalsIgnoreCase(myBoyName)) {
				boyCorrectName = cursor.getString(0);
				boyCorrectNameMeaning = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		// From here on N is at least 2, so the modulo below cannot divide by zero.
		if(!(N == 0 || N == 1)) {
			Random rdmGen = new Random();
			int rand = 0;
			
			try {
				// The product may overflow and wrap, and the remainder keeps the sign of the
				// dividend. The result therefore lies in (-N, N), and negating a negative value
				// gives a row in [0, N). Example: N = 5 and nextInt() = -7 give -21 % 5 = -1,
				// hence row 1.
				rand = rdmGen.nextInt()*3 % N;
				if(rand < 0) rand *= -1;
			} catch (Exception ex) {
				//don't care, rand = 0;
			}
			
			// The random pick is read before the search, because the search moves the cursor.
			cursor.moveToPosition(rand);
			randomBoyCorrectName = cursor.getString(0);
			randomBoyCorrectNameMeaning = cursor.getString(1);
			
			int i = 0;
			
			if(cursor.moveToFirst()) {
				// Linear scan from row 0. The ++i < N guard keeps the cursor on the last row when
				// nothing matches, so the test after the loop still reads a valid row.
				while((i < N) && (!cursor.getString(0).equalsIgnoreCase(myBoyName))) {
					if(++i < N) cursor.moveToPosition(i);
				}
			}
			
			// Re-tests the row the cursor stopped on. That is the matching row, or the last row
			// when nothing matches, which gives false.
			if(cursor.getString(0).equalsIgnoreCase(myBoyName)) {
				boyCorrectName = cursor.getString(0);
				boyCorrectNameMeaning = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		cursor.close();
		return(false);
	}
	
	/**
	 * Looks among the girl names beginning by <code>currentLetter</code> in the wordsDB file for one equal (ignoring
	 * case) to <code>myGirlName</code>, and picks a random one of them as well. Failure generally occurs when the word
	 * represented by <code>myGirlName</code> does not exist in the wordsDB file.
	 * @param currentLetter	the correct letter for the current round.
	 * @param myGirlName		the girl name to look for in the wordsDB file
	 * @return				true if the word represented by <code>myGirlName</code> was retrieved, false otherwise.
	 */
	public boolean checkGirlName(char currentLetter, String myGirlName) {
		// Same steps as checkBoyName, using female names and their meanings.
		Cursor cursor = dba.allPossibleGirlNames(currentLetter);
		int N = cursor.getCount();

		if(N == 0) {
			randomGirlCorrectName = "";
			randomGirlCorrectNameMeaning = "Sorry, no female name begins by this letter !";
		}
		
		if(N == 1) {
			cursor.moveToFirst();
			randomGirlCorrectName = cursor.getString(0);
			randomGirlCorrectNameMeaning = cursor.getString(1);
			
			if(cursor.getString(0).equalsIgnoreCase(myGirlName)) {
				girlCorrectName = cursor.getString(0);
				girlCorrectNameMeaning = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		// N is at least 2 here; the random row and the search follow the same rules as in
		// checkBoyName.
		if(!(N == 0 || N == 1)) {
			Random rdmGen = new Random();
			int rand = 0;
			
			try {
				rand = rdmGen.nextInt()*3 % N;
				if(rand < 0) rand *= -1;
			} catch (Exception ex) {
				//don't care, rand = 0;
			}
			
			cursor.moveToPosition(rand);
			randomGirlCorrectName = cursor.getString(0);
			randomGirlCorrectNameMeaning = cursor.getString(1);
			
			int i = 0;
			
			if(cursor.moveToFirst()) {
				while((i < N) && (!cursor.getString(0).equalsIgnoreCase(myGirlName))) {
					if(++i < N) cursor.moveToPosition(i);
				}
			}
			
			if(cursor.getString(0).equalsIgnoreCase(myGirlName)) {
				girlCorrectName = cursor.getString(0);
				girlCorrectNameMeaning = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		cursor.close();
		return(false);
	}
	
	/**
	 * Looks among the animal names beginning by <code>currentLetter</code> in the wordsDB file for one equal (ignoring
	 * case) to <code>myAnimalName</code>, and picks a random one of them as well. Failure generally occurs when the word
	 * represented by <code>myAnimalName</code> does not exist in the wordsDB file.
	 * @param currentLetter	the correct letter for the current round.
	 * @param myAnimalName		the animal name to look for in the wordsDB file
	 * @return				true if the word represented by <code>myAnimalName</code> was retrieved, false otherwise.
	 */
	public boolean checkAnimalName(char currentLetter, String myAnimalName) {
		// Same steps as checkBoyName, but column 1 holds a picture file name. With no candidates,
		// the apology goes in the name itself and the picture becomes null.
		Cursor cursor = dba.allPossibleAnimalNames(currentLetter);
		int N = cursor.getCount();

		if(N == 0) {
			// The letter is upper-cased only for display. Example: 'k' gives "Sorry no name begins
			// with letter K !".
			randomAnimalCorrectName = "Sorry no name begins with letter " +
									String.valueOf(currentLetter).toUpperCase() +  " !";
			randomAnimalCorrectNamePic = null;
		}
		
		if(N == 1) {
			cursor.moveToFirst();
			randomAnimalCorrectName = cursor.getString(0);
			randomAnimalCorrectNamePic = cursor.getString(1);
			
			if(cursor.getString(0).equalsIgnoreCase(myAnimalName)) {
				animalCorrectName = cursor.getString(0);
				animalCorrectNamePic = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		// Random row in [0, N) as in checkBoyName. The scan then leaves the cursor on the match or
		// on the last row.
		if(!(N == 0 || N == 1)) {
			Random rdmGen = new Random();
			int rand = 0;
			
			try {
				rand = rdmGen.nextInt()*3 % N;
				if(rand < 0) rand *= -1;
			} catch(Exception ex) {
				//don't care, rand = 0;
			}
			
			cursor.moveToPosition(rand);
			randomAnimalCorrectName = cursor.getString(0);
			randomAnimalCorrectNamePic = cursor.getString(1);
			
			int i = 0;
			
			if(cursor.moveToFirst()) {
				while((i < N) && (!cursor.getString(0).equalsIgnoreCase(myAnimalName))) {
					if(++i < N) cursor.moveToPosition(i);
				}
			}
			
			if(cursor.getString(0).equalsIgnoreCase(myAnimalName)) {
				animalCorrectName = cursor.getString(0);
				animalCorrectNamePic = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		cursor.close();
		return (false);
	}
	
	/**
	 * Looks among the country names beginning by <code>currentLetter</code> in the wordsDB file for one equal (ignoring
	 * case) to <code>myCountryName</code>, and picks a random one of them as well. Failure generally occurs when the word
	 * represented by <code>myCountryName</code> does not exist in the wordsDB file.
	 * @param currentLetter	the correct letter for the current round.
	 * @param myCountryName	the country name to look for in the wordsDB file
	 * @return				true if the word represented by <code>myCountryName</code> was retrieved, false otherwise.
	 */
	public boolean checkCountryName(char currentLetter, String myCountryName) {
		// Same steps as checkAnimalName. Column 1 holds a flag file name.
		Cursor cursor = dba.allPossibleCountryNames(currentLetter);
		int N = cursor.getCount();

		if(N == 0) {
			// The letter is upper-cased for display only; the query itself receives currentLetter
			// as passed.
			randomCountryCorrectName = "Sorry, no name begins with letter " +
										String.valueOf(currentLetter).toUpperCase() + " !";
			randomCountryCorrectNamePic = null;
		}
		
		if(N == 1) {
			cursor.moveToFirst();
			randomCountryCorrectName = cursor.getString(0);
			randomCountryCorrectNamePic = cursor.getString(1);
			
			if(cursor.getString(0).equalsIgnoreCase(myCountryName)) {
				countryCorrectName = cursor.getString(0);
				countryCorrectNamePic = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		if(!(N == 0 || N == 1)) {
			Random rdmGen = new Random();
			int rand = 0;
			
			try {
				rand = rdmGen.nextInt()*3 % N;
				if(rand < 0) rand *= -1;
			} catch(Exception ex) {
				//don't care, rand = 0;
			}
			
			cursor.moveToPosition(rand);
			randomCountryCorrectName = cursor.getString(0);
			randomCountryCorrectNamePic = cursor.getString(1);
			
			int i = 0;
			
			if(cursor.moveToFirst()) {
				while((i < N) && (!cursor.getString(0).equalsIgnoreCase(myCountryName))) {
					if(++i < N) cursor.moveToPosition(i);
				}
			}
			
			if(cursor.getString(0).equalsIgnoreCase(myCountryName)) {
				countryCorrectName = cursor.getString(0);
				countryCorrectNamePic = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		cursor.close();
		return(false);
	}
	
	/**
	 * Looks among the vegetable names beginning by <code>currentLetter</code> in the wordsDB file for one equal (ignoring
	 * case) to <code>myVegetableName</code>, and picks a random one of them as well. Failure generally occurs when the word
	 * represented by <code>myVegetableName</code> does not exist in the wordsDB file.
	 * @param currentLetter	the correct letter for the current round.
	 * @param myVegetableName		the vegetable name to look for in the wordsDB file
	 * @return				true if the word represented by <code>myVegetableName</code> was retrieved, false otherwise.
	 */
	public boolean checkVegetableName(char currentLetter, String myVegetableName) {
		// Same steps as checkAnimalName. Column 1 holds the vegetable picture file name.
		Cursor cursor = dba.allPossibleVegetableNames(currentLetter);
		int N = cursor.getCount();

		if(N == 0) {
			randomVegetableCorrectName = "Sorry, no name begins with letter " + 
										String.valueOf(currentLetter).toUpperCase() + " !";
			randomVegetableCorrectNamePic = null;
		}
		
		if(N == 1) {
			cursor.moveToFirst();
			randomVegetableCorrectName = cursor.getString(0);
			randomVegetableCorrectNamePic = cursor.getString(1);
			
			if(cursor.getString(0).equalsIgnoreCase(myVegetableName)) {
				vegetableCorrectName = cursor.getString(0);
				vegetableCorrectNamePic = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		if(!(N == 0 || N == 1)) {
			Random rdmGen = new Random();
			int rand = 0;
			
			try {
				rand = rdmGen.nextInt()*3 % N;
				if(rand < 0) rand *= -1;
			} catch(Exception ex) {
				//don't care, rand = 0;
			}
			
			cursor.moveToPosition(rand);
			randomVegetableCorrectName = cursor.getString(0);
			randomVegetableCorrectNamePic = cursor.getString(1);
			
			int i = 0;
			
			if(cursor.moveToFirst()) {
				while((i < N) && (!cursor.getString(0).equalsIgnoreCase(myVegetableName))) {
					if(++i < N) cursor.moveToPosition(i);
				}
			}
			
			if(cursor.getString(0).equalsIgnoreCase(myVegetableName)) {
				vegetableCorrectName = cursor.getString(0);
				vegetableCorrectNamePic = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		cursor.close();
		return(false);
	}
	
	/**
	 * Looks among the fruit names beginning by <code>currentLetter</code> in the wordsDB file for one equal (ignoring
	 * case) to <code>myFruitName</code>, and picks a random one of them as well. Failure generally occurs when the word
	 * represented by <code>myFruitName</code> does not exist in the wordsDB file.
	 * @param currentLetter	the correct letter for the current round.
	 * @param myFruitName	the fruit name to look for in the wordsDB file
	 * @return				true if the word represented by <code>myFruitName</code> was retrieved, false otherwise.
	 */
	public boolean checkFruitName(char currentLetter, String myFruitName) {
		// Same steps as checkAnimalName, except that the apology does not name the letter. The
		// random row also comes from nextInt() % N without the factor 3.
		Cursor cursor = dba.allPossibleFruitNames(currentLetter);
		int N = cursor.getCount();

		if(N == 0) {
			randomFruitCorrectName = "Sorry no name with this letter !";
			randomFruitCorrectNamePic = null;
		}
		
		if(N == 1) {
			cursor.moveToFirst();
			randomFruitCorrectName = cursor.getString(0);
			randomFruitCorrectNamePic = cursor.getString(1);
			
			if(cursor.getString(0).equalsIgnoreCase(myFruitName)) {
				fruitCorrectName = cursor.getString(0);
				fruitCorrectNamePic = cursor.getString(1);
				cursor.close();
				return(true);
			}				
		}
		
		if(!(N == 0 || N == 1)) {
			Random rdmGen = new Random();
			int rand = 0;
			
			try {
				// The remainder lies in (-N, N), and negation brings it into [0, N). Example: N =
				// 4 and nextInt() = -10 give -10 % 4 = -2, hence row 2.
				rand = rdmGen.nextInt()%N;
				if(rand < 0) rand *= -1;
			} catch(Exception ex) {
				rand = 0;
			}
			
			cursor.moveToPosition(rand);
			randomFruitCorrectName = cursor.getString(0);
			randomFruitCorrectNamePic = cursor.getString(1);
			
			int i = 0;
			
			if(cursor.moveToFirst()) {
				while((i < N) && (!cursor.getString(0).equalsIgnoreCase(myFruitName))) {
					if(++i < N) cursor.moveToPosition(i);
				}
			}
			
			// True only when the cursor rests on a row equal, ignoring case, to the typed fruit.
			// Otherwise the stored correction keeps its previous value.
			if(cursor.getString(0).equalsIgnoreCase(myFruitName)) {
				fruitCorrectName = cursor.getString(0);
				fruitCorrectNamePic = cursor.getString(1);
				cursor.close();
				return(true);
			}
		}
		
		cursor.close();
		return(false);
	}
}
