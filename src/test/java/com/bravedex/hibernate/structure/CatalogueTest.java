/*
 * Exercises the catalogue and place managers against the real database. Item groups split into
 * item and menu groups. Plain items are kept apart from tree items, and tree items link a package
 * to its contents. Places are offered to a customer's event and found by date and status. Every
 * name starts with the per-instance prefix u, and cleanUp deletes by that prefix, removing rows
 * that point at others before the rows they point at.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.*;

import com.bravedex.TestDb;
import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.hibernate.Items;
import com.bravedex.hibernate.ItemsGroup;
import com.bravedex.hibernate.Place;
import com.bravedex.hibernate.TreeItems;
import com.bravedex.hibernate.place_customer;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The catalogue (groups, items, tree items) and places offered to customers. */
public class CatalogueTest {

	/**
	 * The nanosecond suffix keeps each instance's rows apart from other runs and existing data;
	 * cleanUp matches it exactly or with LIKE u%.
	 */
	private final String u = "cat" + System.nanoTime();

	@After
	public void cleanUp() throws Exception {
		TestDb.exec("delete from tree_items where description=?", u);
		TestDb.exec("delete from items where item_name like ?", u + "%");
		TestDb.exec("delete from items_group where item_group_name like ?", u + "%");
		// place_customer rows are reached through their events, which carry place = u, so they
		// must go before the events do.
		TestDb.exec("delete from place_customer where event_id in (select event_id from events where place=?)", u);
		TestDb.exec("delete from events where place=?", u);
		TestDb.exec("delete from customer where first_name=?", u);
		TestDb.exec("delete from place where place_name like ?", u + "%");
		TestDb.exec("delete from city where city_name=?", u);
		TestDb.exec("delete from how_arrived where arrive_name=?", u);
	}

	/**
	 * Returns the first element of a raw manager list whose name, read through getName, equals
	 * name, or null when none does. This lets a test assert absence as well as presence. Each
	 * element is cast to T without a check.
	 */
	private static <T> T named(List list, String name, java.util.function.Function<T, String> getName) {
		for (Object o : list) {
			if (name.equals(getName.apply((T) o))) return (T) o;
		}
		return null;
	}

	@Test
	public void groupsItemsAndTreeItems() throws Exception {
		ItemsGroupManager groups = new ItemsGroupManager();
		// The second argument picks the kind: 0 lists the group among item groups and 1 among menu
		// groups, as the next three checks show.
		groups.createAndStoreEvent(u + "-items", 0);
		groups.createAndStoreEvent(u + "-menu", 1);
		ItemsGroup g = named(ItemsGroupManager.getGroupItemsManager(), u + "-items", ItemsGroup::getItem_group_name);
		assertNotNull(g);
		assertNull(named(ItemsGroupManager.getGroupMenuManager(), u + "-items", ItemsGroup::getItem_group_name));
		assertNotNull(named(ItemsGroupManager.getGroupMenuManager(), u + "-menu", ItemsGroup::getItem_group_name));
		// getGroupManager lists both kinds, so exactly the two new groups carry the prefix.
		assertEquals(2, ItemsGroupManager.getGroupManager().stream()
				.filter(o -> ((ItemsGroup) o).getItem_group_name().startsWith(u)).count());

		ItemsManager items = new ItemsManager();
		items.createAndStoreEvent(g.getId(), u + "-chair", 12.5, "plain", false, 1);
		// The true flag makes this a tree item; it is left out of getItemByGroup and getItems and
		// shows only in getTreeItems.
		items.createAndStoreEvent(g.getId(), u + "-package", 100, "tree", true, 0);
		// a group lists its plain items; tree items are listed apart
		List byGroup = items.getItemByGroup(g.getId());
		assertEquals(1, byGroup.size());
		Items chair = (Items) byGroup.get(0);
		assertEquals(u + "-chair", chair.getItem_name());
		assertEquals(g.getId(), chair.getItemsGroup().getId());
		assertNotNull(named(items.getItems(), u + "-chair", Items::getItem_name));
		assertNull(named(items.getItems(), u + "-package", Items::getItem_name));
		Items pack = named(items.getTreeItems(), u + "-package", Items::getItem_name);
		assertNotNull(pack);

		// Renames the chair and sets its amount from 12.5 to 15, both read back below.
		items.updateItem(chair.getId(), g.getId(), u + "-chair2", 15, "padded", false, 0);
		Items changed = items.getItem(chair.getId());
		assertEquals(u + "-chair2", changed.getItem_name());
		assertEquals(15, changed.getAmount(), 0);

		// a package (tree father) holds items with quantity and discount
		TreeItemsManager tree = new TreeItemsManager();
		// Of the two numbers, the second is what getQuntity returns: 10 here, 12 after the update.
		tree.createAndStoreTreeItems(pack.getId(), chair.getId(), 5, 10, u);
		// Holding a tree item makes the package appear among the tree fathers.
		assertNotNull(named(tree.getTreeItemsFather(), u + "-package", Items::getItem_name));
		List inPack = tree.getTreeItems(pack.getId());
		assertEquals(1, inPack.size());
		// Reads the tree item again by id, so the check sees the stored row and not the list
		// element.
		TreeItems ti = tree.getTreeItem(((TreeItems) inPack.get(0)).getId());
		assertEquals(chair.getId(), ti.getItems().getId());
		assertEquals(10, ti.getQuntity());
		// an update changes the tree item in place
		tree.updateTreeItem(ti.getId(), pack.getId(), chair.getId(), 5, 12, u);
		assertEquals(1, tree.getTreeItems(pack.getId()).size());
		assertEquals(12, tree.getTreeItem(ti.getId()).getQuntity());
		tree.deleteTreeItem(ti.getId());
		assertTrue(tree.getTreeItems(pack.getId()).isEmpty());
		// an id that is gone is an error, not null
		assertThrows(IndexOutOfBoundsException.class, () -> tree.getTreeItem(ti.getId()));

		// Changing the kind to 1 moves the group into the menu list under its new name.
		groups.updateGroups(g.getId(), u + "-items2", 1);
		assertEquals(u + "-items2", groups.getItemGroup(g.getId()).getItem_group_name());
		assertNotNull(named(ItemsGroupManager.getGroupMenuManager(), u + "-items2", ItemsGroup::getItem_group_name));

		items.deleteItem(chair.getId());
		assertThrows(IndexOutOfBoundsException.class, () -> items.getItem(chair.getId()));
		groups.deleteGroups(g.getId());
		// For a group that is gone, getItemGroupL gives an empty list while getItemGroup throws.
		assertTrue(groups.getItemGroupL(g.getId()).isEmpty());
		assertThrows(IndexOutOfBoundsException.class, () -> groups.getItemGroup(g.getId()));
		// updating a group that is gone fails and writes nothing
		assertThrows(RuntimeException.class, () -> groups.updateGroups(g.getId(), u + "-x", 0));
		// PostgreSQL returns count(*) as a bigint, which arrives as Long, hence 0L.
		assertEquals(0L, TestDb.value("select count(*) from items_group where item_group_name=?", u + "-x"));
	}

	@Test
	public void placesOfferedToACustomer() throws Exception {
		PlaceManager places = new PlaceManager();
		// As the reads below show, the second argument is the description, the fourth the lower
		// price, the sixth the kosher type and the ninth the contact person.
		places.createAndStoreEvent(u + "-A hall", "desc", "remark", 100, 200, "mehadrin", 1, "a@x.org", "Dana", "03-1", "03-2", "Main 1", "www.a", "03-9");
		places.createAndStoreEvent(u + "-B garden", "desc", "remark", 50, 80, "none", 2, "b@x.org", "Eli", "04-1", "04-2", "Park 2", "www.b", "04-9");
		Place a = places.getPlaceByName(u + "-A hall");
		Place b = places.getPlaceByName(u + "-B garden");
		assertEquals("Dana", a.getContact_person());
		// listed by name, last first
		List all = PlaceManager.getplaces();
		assertTrue(all.indexOf(named(all, u + "-B garden", Place::getPlace_name)) < all.indexOf(named(all, u + "-A hall", Place::getPlace_name)));
		places.updatePlace(a.getId(), u + "-A hall", "new desc", "r2", 120, 220, "badatz", 1, "a2@x.org", "Dana", "03-1", "", "Main 1", "www.a", "");
		Place a2 = places.getPlaceById(a.getId());
		assertEquals("new desc", a2.getPlace_description());
		assertEquals("badatz", a2.getKosher_type());
		assertEquals(120, a2.getPlace_price_from(), 0);
		// An unknown place name gives null, unlike the item and group lookups by id, which throw.
		assertNull(places.getPlaceByName(u + "-none"));

		// The customer needs a city and the event an arrival source; both are inserted directly
		// under the name u so that cleanUp can remove them.
		long city = TestDb.insert("insert into city (city_name) values (?) returning city_id", u);
		int arrived = ((Number) TestDb.value("insert into how_arrived (arrive_name) values (?) returning id", u)).intValue();
		new CustomerManager().createAndStoreEvent(u, "Levi", "050-1", "", "", "", "", "", city, "");
		long cust = ((Number) TestDb.value("select cust_id from customer where first_name=?", u)).longValue();
		// The event's place is u, which is how cleanUp finds it.
		long ev = new EventManager().createAndStoreEvent(cust, true, 0, 0, 2, u, "", 0, "18:00", "23:00", 0, 0, "", arrived, "", 0);
		PlaceCustomerManager pcm = new PlaceCustomerManager();
		// Taken before the inserts, so it is a lower bound for their update times; dividing by
		// 1000 brings the value to the seconds that date_updated holds.
		long now = Util.setDate() / 1000;
		long pcA = pcm.createAndStorePlaceCustomer(ev, a.getId(), cust, 1000, 2000, "first", 1, 0, 0);
		long pcB = pcm.createAndStorePlaceCustomer(ev, b.getId(), cust, 500, 800, "second", 0, 1, 0);
		assertEquals(2, pcm.getPlaceCustomers(ev).size());
		place_customer got = pcm.getPlaceCustomer(pcA);
		assertEquals(a.getId(), got.getPlace().getId());
		assertEquals(cust, got.getCustomer().getId());
		// date_updated is in seconds; the range takes both ends
		assertTrue(got.getDate_updated() >= now && got.getDate_updated() <= now + 60);
		// Place A has one row inside [now, now + 60], and a range ending at now - 1 finds none.
		assertEquals(1, pcm.getPlaceCustomerBetweenDateForPlace(a.getId(), now, now + 60).size());
		assertTrue(pcm.getPlaceCustomerBetweenDateForPlace(a.getId(), 0, now - 1).isEmpty());

		// a contract counts only the place that was selected
		long contract = Long.parseLong(Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"));
		long optional = Long.parseLong(Util.getMsg("EVENT_PROPOSAL_STATUS_OPTIONAL"));
		CustomerManager cm = new CustomerManager();
		// Before the update, pcB is found under the optional status but not under contract.
		assertEquals(1, cm.getPlaceCustomerBetweenDateStatusForPlace(b.getId(), now, now + 60, optional).size());
		assertTrue(cm.getPlaceCustomerBetweenDateStatusForPlace(b.getId(), now, now + 60, contract).isEmpty());
		// The update returns the id of the row it changed.
		assertEquals(pcB, pcm.updateAndStorePlaceCustomer(pcB, b.getId(), cust, 550, 850, "chosen", 1, 1, 1));
		List chosen = cm.getPlaceCustomerBetweenDateStatusForPlace(b.getId(), now, now + 60, contract);
		assertEquals(1, chosen.size());
		assertEquals(550, ((place_customer) chosen.get(0)).getPrice_from(), 0);
		assertEquals(ev, ((place_customer) chosen.get(0)).getEvents().getId().longValue());

		// A delete reports true, and the row then reads as null rather than throwing.
		assertTrue(pcm.deletePlaceCustomer(pcA));
		assertEquals(1, pcm.getPlaceCustomers(ev).size());
		assertNull(pcm.getPlaceCustomer(pcA));
		places.deletePlace(a.getId());
		assertNull(places.getPlaceById(a.getId()));
	}
}
