drop table if exists shop_item

create table shop_item (id int primary key, name varchar(20))
insert into shop_item values (1, 'first'), (2, 'second')
