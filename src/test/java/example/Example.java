package example;

import com.renrotor.dataaccess.basic.CommonDAO;
import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.beansupport.PaginationObject;
import com.renrotor.dataaccess.cache.EhcacheSupport;
import com.renrotor.dataaccess.sqladapter.enums.OrderType;

import java.io.File;
import java.util.List;

import model.crit.TUserCriteria;
import model.pojo.TUser;

/**
 * The library as a caller uses it, on a SQLite file under target/ (README: mvn -B -q test-compile exec:java).
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// 1. a DriverInfo of type sqlite, and a table made with CommonDAO
		new File("target/example.db").delete();
		DriverInfo sqlite = new DriverInfo("sqlite", "", 0, "", "", "target/example.db");
		new CommonDAO().doExec(sqlite, "create table t_user (id varchar(36) primary key, name varchar(20) not null,"
				+ " age int, birthday datetime, dept_id varchar(36), page_id varchar(40))");

		// 2. three beans saved through a criteria on that DriverInfo: their keys are generated
		TUserCriteria users = new TUserCriteria(sqlite);
		TUser ann = new TUser("Ann", 30);
		TUser bob = new TUser("Bob", 17);
		TUser cid = new TUser("Cid", 45);
		for (TUser user : new TUser[] { ann, bob, cid }) {
			users.save(user);
			System.out.println("saved " + user + " with key " + user.getId());
		}

		// 3. a condition and an order
		List<TUser> adults = users.findByPropertyGe("age", 18).orderBy(OrderType.DESC, "age").getListBeans();
		System.out.println("age >= 18, oldest first: " + adults);

		// 4. one changed and updated, another deleted
		ann.setAge(31);
		users.update(ann);
		users.delete(bob);
		System.out.println("after the update and delete: " + users.orderBy(OrderType.ASC, "name").getListBeans());

		// 5. pages of two
		for (int pageIndex = 0; pageIndex < 2; pageIndex++) {
			PaginationObject<TUser> page = users.orderBy(OrderType.ASC, "age").getPagingBeans(2, pageIndex);
			System.out.println("page " + page.getPageIndex() + " of " + page.getTotalPageCount() + " (size "
					+ page.getPageSize() + ", " + page.getTotalCount() + " in all): " + page.getData());
		}
		EhcacheSupport.shutdown();
	}
}
