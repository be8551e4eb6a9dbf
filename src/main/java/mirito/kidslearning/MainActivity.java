package mirito.kidslearning;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: lists the topics and opens the chosen topic's screen. topics and screens are
 * parallel: entry i of each names the same topic.
 */
public class MainActivity extends ListActivity {

	String[] topics = { "BIRDS", "BODY PARTS", "COLORS", "DAYS", "FLOWERS",
			"FRUITS", "INSECTS", "MONTHS", "REPTILES", "SCHOOL ACCESSORIES",
			"SEVEN WONDERS", "SHAPES", "VEGETABLES", "VEHICLES", "WATER ANIMALS" };

	Class<?>[] screens = { ShowBirds.class, ShowBodyParts.class,
			ShowColors.class, ShowDays.class, ShowFlowers.class,
			ShowFruits.class, ShowInsects.class, ShowMonths.class,
			ShowReptiles.class, ShowSchoolAcc.class, ShowSevenWonders.class,
			ShowShapes.class, ShowVegetables.class, ShowVehicles.class,
			ShowWaterAnimals.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, topics));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(getBaseContext(), screens[position]));
	}
}
