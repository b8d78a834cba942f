/*
 * Keeps one process-wide, lazily created record of open activities in push order, so other code
 * can find, finish or trim them. Callers push an activity and remove it by reference. finshAll,
 * and clearTop(int) when it empties the stack, set the singleton to null, so the next instance()
 * call builds a new, empty stack. Index 0 is the oldest entry and size()-1 the newest.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

public class ActivityStack {
	public static final int SUCC = 100000;
	public static final int UNKNOWN = 200000;
	public static final int CANCEL = 200002;
	public static final int FAILED = 200004;
	
	/**
	 * Created on the first instance() call, with no locking.
	 */
	private static ActivityStack instance ;
	private Stack<Activity> activities ; 
	
	private ActivityStack(){
		activities = new Stack<Activity>();
	}
	
	public static ActivityStack instance() {
		if(instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}
	
	
	public void push(Activity activity) {
		activities.push(activity) ;
	}
	
	public void remove(Activity activity) {
		for(int i = 0;i<activities.size();i++) {
			// Compares by reference, so only the exact instance that was pushed matches.
			if(activities.get(i) == activity) {
				activities.remove(i);
			}
		}
	}
	
	public void finshAll() {
		while(activities.size() > 0) {
			Activity act = activities.pop() ;
			act.finish() ;
		}
		// Dropping the singleton after finishing everything makes the next instance() start from
		// an empty stack.
		instance = null ;
	}
	
	public Activity popMainActivity(){
		// Takes the bottom entry without finishing it; on an empty stack get(0) throws
		// ArrayIndexOutOfBoundsException.
		Activity mainAct = activities.get(0) ; //取出第一个Activity 为主页面
		activities.remove(0); 
		return  mainAct;
	}
	
	public Activity getTopActivity(){
		// Returns the last activity pushed, the top of the stack.
		return activities.get(activities.size() - 1);
	}
	
	public void clearTop() {
		// Finishes every entry above the bottom one, newest first; the singleton is kept.
		while(activities.size() > 1) {
			Activity act = activities.pop() ;
			act.finish() ;
		}
	}
	
	public Activity getActivity(String pagename){
		for(int i = 0;i<activities.size();i++) {
			Log.d("PAGENAME",activities.get(i).getClass().getName()) ;
			String name = activities.get(i).getClass().getName() ;
			// Matches the fully qualified class name and returns the oldest match, or null if
			// there is none.
			if(activities.get(i).getClass().getName().equals(pagename)){
				return activities.get(i);
			}
		}
		return null;
	}
	
	public int getIndexByClassName(String className){
		for(int i = 0;i<activities.size();i++) {
			Log.d("PAGENAME",activities.get(i).getClass().getName()) ;
			String name = activities.get(i).getClass().getName() ;
			if(activities.get(i).getClass().getName().equals(className)){
				return i;
			}
		}
		return -1;
	}
	
	public void clearTop(int index) {
		// Keeps entries 0..index and finishes the rest, newest first. With 5 entries and index 1,
		// three are popped. Index -1, which getIndexByClassName returns when nothing matches, pops
		// everything and then resets the singleton.
		while(activities.size() > (index + 1)) {
			Activity act = activities.pop() ;
			act.finish() ;
		}
		if(activities.size() == 0) {
			instance = null ;
		}
	}
	
	public int size(){
		return activities.size();
	}

}
