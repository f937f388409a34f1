/*
 * In-memory form of one items row. groups is a bit set, matched by the roulette against the masks
 * 1, 2, 4 and 8, and changed by mask with addGroup and removeGroups.
 */
package jp.co.briravex.android.game.PenaltyGameRoulette;

public class PenaltyItem {

	private int id;
	private int level;
	private String subject;
	private String description;
	private int groups;
	
	public PenaltyItem( PenaltyDbHelper helper ) {
		
	}
	
	public String getDescription() {
		return description;
	}
	
	public void removeGroups(int _mask) {
		groups &= ~_mask;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public int getGroups() {
		return groups;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	/**
	 * True when any bit of the argument is also set here; a zero mask always gives false.
	 */
	public boolean hasGroup(int _groups) {
		return (this.groups & _groups) != 0;
	}
	
	public int getId() {
		return id;
	}

	public void addGroup(int _mask) {
		this.groups |= _mask;
	}
	
	public int getLevel() {
		return level;
	}

	void setGroups(int groups) {
		this.groups = groups;
	}

	public String getSubject() {
		return subject;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Clamps the level to the range 1 to 5, so 0 becomes 1 and 9 becomes 5. The result dialog
	 * shows one image per level.
	 */
	public void setLevel(int _level) {
		if(_level > 5)
			level = 5;
		else if(_level < 1)
			level = 1;
		else
			level = _level;
	}
	
}
